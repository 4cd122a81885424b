package app.adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** A list row holding the view binding of its layout. */
open class BaseHolder(@JvmField val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

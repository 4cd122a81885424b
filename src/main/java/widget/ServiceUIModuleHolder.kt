/*
 * Shows a title and a list through a binding assigned from outside; until binding is set, both
 * setters silently do nothing.
 */
package widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.TextRecyclerListBinding

class ServiceUIModuleHolder @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {
    var binding: TextRecyclerListBinding? = null

    fun setTitle(title: String?) {
        binding?.titleText?.text = title
    }

    fun setServiceAdapter(adapter: RecyclerView.Adapter<*>) {
        binding?.recyclerView?.let {
            // A layout manager already set is kept; a vertical LinearLayoutManager is added only
            // when none exists, so calling this again with another adapter just swaps the adapter.
            if (it.layoutManager == null) it.layoutManager = LinearLayoutManager(context)
            it.adapter = adapter
        }
    }
}

package app.webview

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.TextViewHolder
import app.binding.ThirdPartyOAuthLoginBinding
import app.binding.WebPageBinding
import gov.alvavo.card.R

class ActivityBindingFactory(val activity: Activity, val index: Int) : () -> Any {
    override fun invoke(): Any = when (index) {
        6 -> {
            val root = activity.layoutInflater.inflate(R.layout.activity_third_party_oauth_login, null, false) as LinearLayout
            ThirdPartyOAuthLoginBinding(root, TextViewHolder.bind(root.findViewById(R.id.toolbarLayout)), root.findViewById(R.id.headerView),
                root.findViewById<ImageView>(R.id.imageView), root.findViewById<TextView>(R.id.nameView), root.findViewById<RecyclerView>(R.id.recyclerView),
                root.findViewById<TextView>(R.id.caption), root.findViewById<TextView>(R.id.title), root.findViewById<TextView>(R.id.subtitle))
        }
        7 -> WebPageBinding.inflate(activity.layoutInflater)
        23 -> app.binding.ButtonImageTextBinding.inflate(activity.layoutInflater)
        else -> throw IllegalArgumentException("No binding for index $index")
    }
}

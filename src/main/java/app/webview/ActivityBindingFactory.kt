/*
 * Builds a screen's view binding, chosen by index. It inflates that screen's layout from the
 * activity's inflater and wraps the views in the matching binding class. Indexes 6, 5 and 21 look
 * up each view by id and pass them to the binding constructor; 7 and 23 use the binding's own
 * inflate. Each invoke inflates a new view tree, so callers keep the result rather than call
 * again.
 */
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

/**
 * The result is typed Any, so the caller casts it to the binding that its index produces.
 */
class ActivityBindingFactory(val activity: Activity, val index: Int) : () -> Any {
    /**
     * An index with no branch, such as 4, throws IllegalArgumentException naming that index.
     */
    override fun invoke(): Any = when (index) {
        6 -> {
            // The layout is inflated with no parent and not attached; the caller attaches the
            // root, for example with setContentView.
            val root = activity.layoutInflater.inflate(R.layout.activity_third_party_oauth_login, null, false) as LinearLayout
            // The arguments must follow the binding constructor's order. The toolbarLayout view is
            // wrapped by TextViewHolder.bind rather than passed as it is.
            ThirdPartyOAuthLoginBinding(root, TextViewHolder.bind(root.findViewById(R.id.toolbarLayout)), root.findViewById(R.id.headerView),
                root.findViewById<ImageView>(R.id.imageView), root.findViewById<TextView>(R.id.nameView), root.findViewById<RecyclerView>(R.id.recyclerView),
                root.findViewById<TextView>(R.id.caption), root.findViewById<TextView>(R.id.title), root.findViewById<TextView>(R.id.subtitle))
        }
        // SubscribeMsgDetailsActivity: the app bar, the message's title, time and text, and its image card.
        5 -> activity.layoutInflater.inflate(R.layout.activity_subscribe_msg_details, null, false).let { v ->
            app.binding.CardTextBinding(v as androidx.constraintlayout.widget.ConstraintLayout, TextViewHolder.bind(v.findViewById(R.id.toolbarLayout)), v.findViewById(R.id.titleView),
                v.findViewById(R.id.subtitleView), v.findViewById(R.id.detailView), v.findViewById(R.id.cardView), v.findViewById(R.id.footerView))
        }
        // Index 7 leaves both inflation and view lookup to WebPageBinding's own inflate.
        7 -> WebPageBinding.inflate(activity.layoutInflater)
        23 -> app.binding.ButtonImageTextBinding.inflate(activity.layoutInflater)
        // QueryBillActivity: the app bar, up to three query tabs and their pager.
        21 -> activity.layoutInflater.inflate(R.layout.activity_query_bill, null, false).let { v ->
            app.binding.TypeTabPagerBinding(v as androidx.constraintlayout.widget.ConstraintLayout, app.binding.AppBarBinding.bind(v.findViewById(R.id.header)),
                v.findViewById(R.id.firstTab), v.findViewById(R.id.secondTab), v.findViewById(R.id.thirdTab), v.findViewById(R.id.tabGroup), v.findViewById(R.id.viewPager))
        }
        else -> throw IllegalArgumentException("No binding for index $index")
    }
}

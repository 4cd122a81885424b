/*
 * Fills the case search result screen from its launch intent when the lifecycle callback fires.
 * Kind 0 reads a CaseSearchResult Parcelable stored under "searchResultData" and writes the query
 * range, title and case count into the binding. It then shows either the empty view or the
 * refilled adapter list. Kind 1 keeps the API holder as its target and does not use the activity.
 * The two-argument activity constructor ignores its second argument and acts like the one-argument
 * one.
 */
package app.dispatch6

import android.os.Parcelable
import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.cachekey.TaipeiCardServiceApi
import common.LifecycleBinder
import gov.alvavo.card.activity.service.ht.GalnoVikCaseSearchResultActivity
import gov.alvavo.card.activity.service.ht.GalnoVikOtherCaseInquiryResultActivity
import java.util.Arrays
import app.galnovik.model.CaseSearchResult

/**
 * Binds the Hello Taipei case search result to its screen; kind 1 does nothing.
 */
class GalnoVikResultBinder : LifecycleBinder {
    @JvmField val kind: Int
    @JvmField val target: Any

    constructor(activity: GalnoVikCaseSearchResultActivity) : super() {
        kind = 0
        target = activity
    }

    constructor(activity: GalnoVikOtherCaseInquiryResultActivity, holder: TaipeiCardServiceApi) : super() {
        kind = 1
        target = holder
    }

    override fun onLifecycle(owner: LifecycleOwner) {
        when (kind) {
            0 -> {
                val activity = target as GalnoVikCaseSearchResultActivity
                val intent = activity.intent
                val extras = intent?.extras
                val args = arrayOfNulls<Any>(1)
                // Both the extras and the parcelable are force-unwrapped, so an intent without
                // "searchResultData" throws here.
                val parcelable = extras!!.getParcelable<Parcelable>("searchResultData")
                val result = parcelable!! as CaseSearchResult
                val binding = activity.binding
                val rangeText = binding.rangeText
                val query = result.query
                // The range is shown as from and to joined by a hyphen; for example, "A" and "B"
                // become "A-B".
                rangeText.setText(query.from + "-" + query.to)
                binding.detailText.setText(query.title)
                val template = activity.getString(2131953361)
                val cases = result.cases
                args[0] = cases.size
                // The case count is passed to the template through a one-element argument array,
                // so three cases fill the placeholder with 3.
                val countText = String.format(template, *Arrays.copyOf(args, 1))
                binding.countText.setText(countText)
                val empty = cases.isEmpty()
                val resultList = binding.resultList
                val emptyView = binding.emptyView
                // The two views are toggled in opposite directions, so only one of them is
                // visible.
                if (empty) {
                    emptyView.visibility = View.VISIBLE
                    resultList.visibility = View.GONE
                } else {
                    val adapter = activity.galnoVikMyCaseAdapter
                    val items = adapter.items
                    // The adapter's items are cleared and refilled in place before it is notified.
                    items.clear()
                    items.addAll(cases)
                    adapter.notifyDataSetChanged()
                    emptyView.visibility = View.GONE
                    resultList.visibility = View.VISIBLE
                }
            }
            else -> return
        }
    }
    constructor(activity: GalnoVikCaseSearchResultActivity, @Suppress("UNUSED_PARAMETER") api: Any?) : this(activity)
}

/*
 * Handles the result of loading the feedback list. Mode 0 replaces the adapter's items with the
 * received list, sorted by the feedback comparator. Any other mode shows a failure dialog whose
 * button closes the feedback screen through DialogClickHandler type 2.
 */
package gov.alvavo.card.mvp.presenter

import comparators.FeedbackComparator
import gov.alvavo.card.R
import gov.alvavo.card.activity.user.FeedbackActivity
import app.bill.ActivityTask

class FeedbackListConsumer(val task: ActivityTask, private val mode: Int) : (Any?) -> Any {
    override fun invoke(o: Any?): Any {
        when (mode) {
            0 -> {
                // A null result throws here, before the old items are cleared.
                val list = (o as List<Any>?)!!
                val activity = task.host as FeedbackActivity
                val adapter = activity.adapter
                val items = adapter.items
                items.clear()
                items.addAll(list.sortedWith(FeedbackComparator(0)))
                // All rows are redrawn because the whole list was replaced.
                adapter.notifyDataSetChanged()
            }
            else -> {
                val activity = task.host as FeedbackActivity
                activity.showDialog(
                        "", activity.getString(R.string.feedback_list_fail),
                        2131231061,
                        DialogClickHandler(2, task)
                )
            }
        }
        return Unit
    }
}

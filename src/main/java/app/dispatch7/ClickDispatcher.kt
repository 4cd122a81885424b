/*
 * On any value, runs the onClick of a ClickHandler built with 6 and the activity's binding,
 * passing a null view.
 */
package app.dispatch7

import app.click.ClickHandler
import gov.alvavo.card.activity.register.IdCardDataEditActivity
import io.reactivex.rxjava3.functions.Consumer

class ClickDispatcher(val kind: Int, val activity: IdCardDataEditActivity) : Consumer<Any?> {
    override fun accept(value: Any?) = ClickHandler(activity, 6, activity.binding).onClick(null)
}

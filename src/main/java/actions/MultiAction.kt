package actions

import android.app.Activity
import app.bill.ActivityTask
import app.kinds.Kind
import gov.alvavo.card.activity.bill.DeleteBindingBillActivity

/** Kind action (completion, item click); 18 closes the delete-bindings screen once every deletion is done, the saved bills asked for again. */
class MultiAction(kind: Int, target: Any?) : Kind(kind, target, null, null) {
    override fun call(value: Any?): Any? {
        if (kind == 18 && target is ActivityTask) {
            val view = target.view as DeleteBindingBillActivity
            view.hideLoading()
            view.setResult(Activity.RESULT_OK)
            return view.finish()
        }
        if (kind == 18 && target is app.bill.ActivityStateObserver) {
            val view = target.view as DeleteBindingBillActivity
            view.hideLoading()
            (target.data as app.core.AppDependencies).getBindingLiveData().refresh() // the saved-bill lists drop the deleted ones
            view.setResult(Activity.RESULT_OK)
            return view.finish()
        }
        return forward(value)
    }
}

package events

import android.app.Activity
import io.reactivex.rxjava3.functions.Consumer

/** Cancel on the form: the screen closes without a result. */
class ClickEventConsumer(val activity: Activity, val kind: Int, val binding: Any) : Consumer<Any?> {
    override fun accept(value: Any?) {
        activity.setResult(Activity.RESULT_CANCELED)
        activity.finish()
    }
}

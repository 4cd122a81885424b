package function

import androidx.lifecycle.Observer
import io.reactivex.rxjava3.functions.Consumer
import logging.LogTree

/** Kind 18: the promotion page's coupon list answer, handled by LambdaHandler 18 (list and counts); other kinds only note the user data they observe. */
class PresenterFunctions(val kind: Int, val presenter: Any) : Consumer<Any?>, Observer<Any?> {
    override fun onChanged(value: Any?) = accept(value)

    override fun accept(value: Any?) {
        if (kind == 18) {
            app.dialog.handlers.LambdaHandler(18, presenter).invoke(value)
        } else {
            LogTree.info(kind, value)
        }
    }
}

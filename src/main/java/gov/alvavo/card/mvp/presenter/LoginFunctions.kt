package gov.alvavo.card.mvp.presenter

import android.util.Log
import io.reactivex.rxjava3.functions.BiConsumer

/** Callbacks of the sign-in request. */
object LoginFunctions {
    /** Runs when the request ends, before its success or error handler: notes a failure in the log. */
    @JvmField
    val afterLogin = BiConsumer<Any?, Throwable?> { _, error ->
        if (error != null) Log.w("LoginPresenter", "sign-in failed", error)
    }
}

package reporting

import android.os.Bundle
import core.SessionStore

/** Keeps values of a screen's extras in the session store for a later screen to pick up. */
object Reporters {
    @JvmField
    val bundleReporter = BundleReporter()

    class BundleReporter {
        /** Stores the extras' "parameter" under key (PayTaipeiPaymentResultPresenter reads "billParameter" back). */
        fun report(extras: Bundle, key: String) {
            SessionStore.Holder.instance.put(key, extras.getString("parameter"))
        }
    }
}

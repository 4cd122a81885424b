/*
 * Sets a fixed decoded address with a type query and turns token sending off; it also builds a
 * logging action from a kind.
 */
package app.deeplink

import android.content.Intent
import app.strings.ConfigStrings

object ForwardIntentAction : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        intent.putExtra("sendToken", false)
        intent.putExtra("url", ConfigStrings.decode(1283494747697135917L) + "?type=49,50,51,52,61,62,63,64,66")
    }
    operator fun invoke(kind: Int) = actions.ValueAction { app.log.Logger2.i(kind, it) }
}

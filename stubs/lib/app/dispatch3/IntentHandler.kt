// Stand-in for Firebase Messaging's EnhancedIntentService handling: handles one intent.
package app.dispatch3

import android.content.Intent

interface IntentHandler {
    fun handleIntent(intent: Intent)
}

/*
 * Adapts ActivityResultCallback so that each ActivityResult reaches onOutcome unchanged, as an
 * untyped value.
 */
package results

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

interface OutcomeCallback : ActivityResultCallback<ActivityResult> {
    fun onOutcome(o: Any?)

    override fun onActivityResult(result: ActivityResult) = onOutcome(result)
}

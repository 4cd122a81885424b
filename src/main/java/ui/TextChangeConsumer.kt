/*
 * Sets an EditText's text color to the app's primary color whenever an event arrives, whatever the
 * event holds.
 */
package ui

import android.widget.EditText
import androidx.core.content.res.ResourcesCompat
import gov.alvavo.card.R
import io.reactivex.rxjava3.functions.Consumer

class TextChangeConsumer(val kind: Int, val editText: EditText) : Consumer<Any?> {
    override fun accept(event: Any?) {
        editText.setTextColor(ResourcesCompat.getColor(editText.resources, R.color.colorPrimary, null))
    }
}

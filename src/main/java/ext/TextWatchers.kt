/*
 * Extension that hands this field to AbstractToolbarController.attachTextWatcher.
 */
package ext

import app.toolbar.AbstractToolbarController
import com.google.android.material.textfield.TextInputEditText

fun TextInputEditText.attachTextWatcher() = AbstractToolbarController.attachTextWatcher(this)

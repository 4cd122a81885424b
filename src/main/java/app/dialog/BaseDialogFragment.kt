package app.dialog

import androidx.fragment.app.DialogFragment

/** Base of the app's dialog fragments: a dialog with no title bar. */
abstract class BaseDialogFragment : DialogFragment() {
    fun setupDialogStyle() = setStyle(STYLE_NO_TITLE, 0)

    fun dismissAlert() = setupDialogStyle()

    fun currentContext(): android.content.Context = requireContext()

    fun launchActivity(intent: android.content.Intent) = startActivity(intent)

    fun dismissDialog() = dismiss()
}

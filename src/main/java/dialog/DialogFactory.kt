/*
 * Creates a LoadingDialog on the given context and shows it before returning it.
 */
package dialog

import android.content.Context
import loading.LoadingDialog

object DialogFactory {
    @JvmStatic
    fun loadingDialog(context: Context): LoadingDialog = LoadingDialog(context).also { it.show() }
}

/*
 * Declares what the bike card presenter needs from its screen: a lifecycle owner, opening contact
 * editing or a web page with a Bundle, and a two-button confirm dialog.
 */
package contract

import android.content.DialogInterface
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import ui.BaseView

/** Screen side of the bike licence card, as ApplyBikeCardPresenter drives it. */
interface ApplyBikeCardView : BaseView {
    fun getLifecycleOwner(): LifecycleOwner
    fun openContactEdit(bundle: Bundle)
    fun openWebPage(bundle: Bundle)
    /**
     * Only positiveText may be null; negativeText is required.
     */
    fun showConfirmDialog(
        title: String,
        message: String,
        iconResId: Int,
        positive: DialogInterface.OnClickListener,
        negative: DialogInterface.OnClickListener,
        positiveText: String?,
        negativeText: String
    )
}

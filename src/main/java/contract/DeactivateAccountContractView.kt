package contract

import android.content.DialogInterface
import androidx.lifecycle.LifecycleOwner

/** Screen side of deactivating the account, as DeactivateAccountPresenter drives it. */
interface DeactivateAccountContractView {
    fun getLifecycleOwner(): LifecycleOwner
    fun getString(resId: Int): String
    fun showConfirmDialog(title: String, message: String, iconResId: Int, positive: DialogInterface.OnClickListener?,
                          negative: DialogInterface.OnClickListener?, positiveText: String, negativeText: String)
}

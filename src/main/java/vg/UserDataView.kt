package vg

import android.content.Intent
import ui.BaseView

/** Screen side of a new case's reporter data, as GalnoVikUserDataPresenter drives it. */
interface UserDataView : BaseView {
    val intent: Intent?
    fun showTwoButtonDialog(title: String, message: String, iconId: Int, leftListener: android.content.DialogInterface.OnClickListener?,
                            rightListener: android.content.DialogInterface.OnClickListener?, leftText: String, rightText: String)
}

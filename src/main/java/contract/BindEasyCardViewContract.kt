package contract

import android.content.DialogInterface
import android.content.Intent
import ui.BaseView

/** Screen side of binding an EasyCard or Taipei card, as BindEasyCardPresenter drives it. */
interface BindEasyCardViewContract : BaseView {
    fun getIntent(): Intent?
    fun setHintAndButtonText(hint: String, buttonText: String)
    fun showResultDialog(title: String?, message: String?, iconResId: Int, listener: DialogInterface.OnClickListener?)
    fun closeView()
}

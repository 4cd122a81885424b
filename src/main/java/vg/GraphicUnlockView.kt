package vg

import android.content.DialogInterface
import android.content.Intent

/** Screen side of the pattern unlock, as GraphicUnlockPresenter drives it. */
interface GraphicUnlockView {
    fun getIntent(): Intent?
    fun showHint(hint: String)
    fun showConfirmPattern()
    fun showPatternError()
    fun showLoading()
    fun hideLoading()
    fun showMessageDialog(title: String?, message: String?, iconResId: Int, listener: DialogInterface.OnClickListener?)
    fun getString(resId: Int): String
    fun finish()
}

package vg

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import app.agreement.ServiceView

/** Screen side of the coupons tab, as CouponsPresenter drives it. */
interface CouponsView : ServiceView, NavigationView {
    fun getLifecycleOwner(): LifecycleOwner
    fun openNativeScreen(bundle: Bundle)
    fun requestLocation(requestCode: Int)
    fun showError(message: String)
}

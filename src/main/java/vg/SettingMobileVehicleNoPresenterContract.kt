package vg

import androidx.lifecycle.DefaultLifecycleObserver

/** The mobile barcode setting's presenter: bind a barcode or remove the bound one. */
interface SettingMobileVehicleNoPresenterContract : DefaultLifecycleObserver {
    fun bindMobileVNo(content: String)
    fun onRemoveBtnClick()
}

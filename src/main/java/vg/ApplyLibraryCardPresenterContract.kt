package vg

import android.content.Intent
import androidx.lifecycle.DefaultLifecycleObserver
import app.formdata.AddressData
import gov.alvavo.card.api.entity.CityZoneData

/** Library card application presenter: sends the form, loads the address pickers, resumes after the phone step. */
interface ApplyLibraryCardPresenterContract : DefaultLifecycleObserver {
    fun sendApplyLibraryCardData(
        educationData: String,
        occupationData: String,
        addressData: AddressData,
        cellphone: String?,
        phone: String?,
        syncAddressData: Boolean,
        syncPhoneData: Boolean
    )
    fun onNewIntent(intent: Intent?)
    fun loadDistricts(data: CityZoneData)
    fun loadTownships(data: CityZoneData)
}

package consumer

import android.location.Address
import app.binding.ImageInputBinding
import gov.alvavo.card.activity.service.ht.GalnoVikMapActivity
import io.reactivex.rxjava3.functions.Consumer

/** A geocoded position: its first address line fills the address field and becomes the last address; no match keeps the last one. */
class AddressResultConsumer(val activity: GalnoVikMapActivity, val kind: Int, val binding: ImageInputBinding) : Consumer<Any?> {
    override fun accept(result: Any?) {
        val address = (result as List<*>?)?.firstOrNull() as Address?
        address?.getAddressLine(0)?.let { activity.lastAddress = it }
        binding.inputField.setText(activity.lastAddress)
    }
}

package consumer

import app.binding.ImageInputBinding
import gov.alvavo.card.activity.service.ht.GalnoVikMapActivity
import io.reactivex.rxjava3.functions.Consumer
import logging.LogTree

/** A failed address lookup keeps the last address the user had. */
class AddressErrorConsumer(val activity: GalnoVikMapActivity, val kind: Int, val binding: ImageInputBinding) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        LogTree.logError(error)
        binding.inputField.setText(activity.lastAddress)
    }
}

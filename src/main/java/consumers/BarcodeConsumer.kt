package consumers

import android.graphics.Bitmap
import android.widget.ImageView
import gov.alvavo.card.activity.einvoice.SettingMobileVehicleNoInfoActivity
import io.reactivex.rxjava3.functions.Consumer

/** Puts an encoded carrier barcode into the info screen's image (mode 0 is the only caller). */
class BarcodeConsumer(private val mode: Int, private val target: Any) : Consumer<Bitmap> {
    override fun accept(bitmap: Bitmap) {
        ((target as SettingMobileVehicleNoInfoActivity).binder.contentView as ImageView).setImageBitmap(bitmap)
    }
}

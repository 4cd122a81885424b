/*
 * Turns a picked bitmap into an upload request. It scales the image to 512×512 and encodes it as
 * JPEG at quality 100. The Base64 text, without line breaks, goes into a Photo, and the
 * repository's upload call is returned.
 */
package mappers

import android.graphics.Bitmap
import android.util.Base64
import gov.alvavo.card.api.entity.my.Photo
import gov.alvavo.card.mvp.presenter.EditUserInfoPresenter
import io.reactivex.rxjava3.functions.Function
import java.io.ByteArrayOutputStream

class PresenterMapper(@JvmField val kind: Int, @JvmField val presenter: EditUserInfoPresenter) : Function<Any?, Any?> {
    override fun apply(t: Any?): Any? {
        // The fixed size ignores the aspect ratio, so a 1024×768 image is stretched into a square.
        val bitmap = Bitmap.createScaledBitmap(t as Bitmap, 512, 512, true)
        val out = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
        val photo = Photo()
        photo.photoBase64 = Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
        return presenter.repository9.uploadPhoto(photo)
    }
}

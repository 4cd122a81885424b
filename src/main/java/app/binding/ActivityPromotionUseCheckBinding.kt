/*
 * Binds the promotion-use check layout in two ways. Plain val properties are found once when the
 * object is built, while properties with get() repeat the lookup on every read. Each lookup
 * asserts non-null, so a missing id throws NullPointerException.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.card.MaterialCardView
import gov.alvavo.card.R

class ActivityPromotionUseCheckBinding(private val rootView: View) : ViewBinding {
    private fun <T : View> v(id: Int) = rootView.findViewById<T>(id)!!
    val titleText: TextView = v(R.id.titleText)
    val amountText: TextView = v(R.id.amountText)
    val dateText: TextView = v(R.id.dateText)
    val storeText: TextView = v(R.id.storeText)
    val anchorView: View = v(R.id.anchorView)
    val cardView: MaterialCardView = v(R.id.cardView)
    val barcodeText: TextView = v(R.id.barcodeText)
    val barcodeImage: ImageView = v(R.id.barcodeImage)
    val agreeCheckBox: CheckBox = v(R.id.agreeCheckBox)
    /**
     * checkBox, like storeNameText below, is another name that returns the same object as an
     * existing property.
     */
    val checkBox: CheckBox get() = agreeCheckBox
    val submitButton: Button = v(R.id.submitButton)

    override fun getRoot(): View = rootView
    val storeImage: ImageView get() = v(R.id.storeImage)
    val storeNameText: TextView get() = storeText

    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater) =
            ActivityPromotionUseCheckBinding(inflater.inflate(R.layout.activity_promotion_use_check, null, false))
    }
    val addrInp: View get() = v(R.id.addrInp)
    /**
     * Builds a new AppBarBinding on every read, so keep the result when it is used more than once.
     */
    val appBar: AppBarBinding get() = AppBarBinding.bind(v(R.id.appBar))
}

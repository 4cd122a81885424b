/*
 * Shows a full-screen image that it takes from a shared cache rather than from intent extras. It
 * reads the "image" bitmap and the "imageType" string, shows either the barcode area or the
 * general image container, and loads the bitmap with Glide. The back button gets a click listener.
 */
package gov.alvavo.card.activity.card

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import app.listeners.BaseActivity
import binding.ActivityImageZoomInBinding
import com.bumptech.glide.Glide
import app.ui.listener.ActivityClickListener
import app.analytics.AnalyticsHolder.Companion.instance as SharedObjects

class ImageZoomInActivity : BaseActivity() {

    private val binding: ActivityImageZoomInBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityImageZoomInBinding.inflate(layoutInflater)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(binding.root)

        val window = this.window
        // Translucent status is cleared and system bar backgrounds are enabled, so the
        // statusBarColor set next takes effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = this.getColor(2131100588)

        val cache = SharedObjects.cache
        val imageBitmap = cache.get("image") as Bitmap?
        val imageType = cache.get("imageType")!! as String

        with(binding) {
            // Any value other than "barcode", such as "card", takes the else branch.
            if (imageType == "barcode") {
                cdCode.visibility = View.VISIBLE
                imageContainer.visibility = View.GONE
                imageBitmap?.let { Glide.with(imageContainer).load(it).into(barcodeImageView) }
            } else {
                imageContainer.visibility = View.VISIBLE
                cdCode.visibility = View.GONE
                imageBitmap?.let { Glide.with(imageContainer).load(it).into(imageView) }
            }

            backBtn.setOnClickListener(ActivityClickListener(7, this@ImageZoomInActivity))
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}

/*
 * Stands in for an HTML image in a TextView and receives it from the image loader. Each ready
 * bitmap, or any non-null start, failure or clear drawable, goes through applyDrawable, which
 * scales it by density, fits it to the measured view width and re-sets the text so the view lays
 * out again. The view is reached only through the getter's weak reference.
 */
package app.widget

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.Request
import app.image.target.ImageTarget

/**
 * Placeholder [BitmapDrawable] returned by [HtmlImageGetter] for an HTML image.
 * Implements [ImageTarget] to receive the loaded image and fit it to the
 * text view width.
 */
class HtmlImageDrawable(
    private val imageGetter: HtmlImageGetter,
    source: String
) : BitmapDrawable(resourcesOf(imageGetter), Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)), ImageTarget {

    private var drawable: Drawable? = null

    override fun getRequest(): Request? = null

    override fun onResourceReady(resource: Any?) {
        // Ignored if the text view has already been collected.
        val bitmap = resource as Bitmap?
        val textView = imageGetter.textViewRef.get() ?: return
        applyDrawable(BitmapDrawable(textView.resources, bitmap))
    }
    override fun getSize(callback: com.bumptech.glide.request.target.SizeReadyCallback) {
        // Integer.MIN_VALUE is Glide's original-size marker, so the image loads at its own size
        // and is fitted later in applyDrawable.
        callback.onSizeReady(Integer.MIN_VALUE, Integer.MIN_VALUE)
    }

    override fun setRequest(request: Request?) {}

    override fun onStop() {}

    override fun onLoadCleared(drawable: Drawable?) {
        if (drawable != null) applyDrawable(drawable)
    }
    override fun onLoadFailed(drawable: Drawable?) {
        if (drawable != null) applyDrawable(drawable)
    }
    override fun onLoadStarted(drawable: Drawable?) {
        if (drawable != null) applyDrawable(drawable)
    }
    override fun onStart() {}
    override fun removeCallback(callback: com.bumptech.glide.request.target.SizeReadyCallback) {}
    override fun onDestroy() {}

    fun applyDrawable(drawable: Drawable?) {
        this.drawable = drawable
        if (drawable != null) {
            val width = (drawable.intrinsicWidth.toFloat() * imageGetter.density).toInt()
            val height = (drawable.intrinsicHeight.toFloat() * imageGetter.density).toInt()

            // Fit to the text view width when the image is wider or the getter uses a fixed size
            val textView = imageGetter.textViewRef
            val measuredWidth = textView.get()?.measuredWidth ?: return
            var finalWidth = width
            var finalHeight = height
            // An image no wider than the view keeps its density-scaled size unless fixedSize is
            // set.
            if (width <= measuredWidth && !imageGetter.fixedSize) {
                drawable.setBounds(0, 0, finalWidth, finalHeight)
                setBounds(0, 0, finalWidth, finalHeight)
            } else {
                // Height scales by the same ratio in integer math: 200 by 100 at density 2 gives
                // 400 by 200, which in a 300-wide view becomes 300 by 150.
                finalHeight = finalHeight * measuredWidth / finalWidth
                finalWidth = measuredWidth
                drawable.setBounds(0, 0, finalWidth, finalHeight)
                setBounds(0, 0, finalWidth, finalHeight)
            }

            // Re-set text to trigger layout with updated drawable
            val view = textView.get()
            if (view != null) {
                // Assigning the same text makes the TextView lay out again with the new bounds.
                view.text = textView.get()?.text
            }
        }
    }

    override fun draw(canvas: Canvas) {
        // Only the applied drawable is drawn; until one arrives, the 1 by 1 bitmap is never
        // painted.
        drawable?.draw(canvas)
    }

    companion object {
        private fun resourcesOf(getter: HtmlImageGetter): Resources? =
            getter.textViewRef.get()?.resources
    }
}

package app.widget

import android.graphics.drawable.Drawable
import android.text.Html
import android.widget.TextView
import app.dispatch.DispatchRunnable
import java.lang.ref.WeakReference

/**
 * [Html.ImageGetter] that returns an [HtmlImageDrawable] placeholder for each
 * image of the HTML content of a [TextView] and queues the image load on that view.
 */
class HtmlImageGetter(
    textView: TextView
) : Html.ImageGetter {

    /**
     * Always false, so images are resized only when wider than the view.
     */
    val fixedSize: Boolean = false
    /**
     * Held weakly so pending image loads do not keep the text view alive.
     */
    val textViewRef: WeakReference<TextView> = WeakReference(textView)
    var density: Float = 1.0f

    init {
        // Capture density from text view resources if available
        val tv = textViewRef.get()
        if (tv != null) {
            density = tv.resources.displayMetrics.density
        }
    }

    /**
     * The placeholder returns at once; the load is posted to the view, and skipped if the view is
     * gone.
     */
    override fun getDrawable(source: String): Drawable {
        val drawable = HtmlImageDrawable(this, source)
        // Queue the image load on the text view
        val textView = textViewRef.get()
        if (textView != null) {
            textView.post(DispatchRunnable(textView, source, drawable, 18))
        }
        return drawable
    }
}

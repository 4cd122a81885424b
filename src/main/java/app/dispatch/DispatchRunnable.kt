/*
 * Glide loads the source URL as a bitmap and hands it to the HtmlImageDrawable, which shows it
 * inside the text view's HTML.
 */
package app.dispatch

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.TextView
import app.widget.HtmlImageDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/** Loads an image of a text view's HTML into its placeholder drawable. */
class DispatchRunnable(val textView: TextView, val source: String, val drawable: HtmlImageDrawable, val kind: Int) : Runnable {
    override fun run() {
        // Glide.with(textView) ties the request to the view's host lifecycle, so the load is
        // cancelled if that host is destroyed.
        Glide.with(textView).asBitmap().load(source).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                // The drawable receives the loaded bitmap and draws it.
                drawable.onResourceReady(resource)
            }

            override fun onLoadCleared(placeholder: Drawable?) {
                // Glide calls this when it releases the bitmap; the drawable must stop drawing it
                // and show the placeholder instead.
                drawable.onLoadCleared(placeholder)
            }
        })
    }
}

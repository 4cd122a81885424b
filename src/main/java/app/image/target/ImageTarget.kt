/*
 * Lets implementers take a loaded bitmap through one untyped onResourceReady; Glide's transition
 * argument is dropped.
 */
package app.image.target

import android.graphics.Bitmap
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition

interface ImageTarget : Target<Bitmap> {
    fun onResourceReady(resource: Any?)

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) = onResourceReady(resource as Any?)
}

/*
 * A status badge that layers two Lottie animations, caption as the inner one and subtitle as the
 * outer one, around a tinted image. Shot text can replace that image. Init reads animation
 * resource ids, a tint color id and a drawable from PRIMARY_IDS and passes each one to its public
 * setter. In the setters, -1 means the value is absent and no change is made. Each setter calls
 * d() on any animation view it changes.
 */
package gov.alvavo.card.view.vaccine

import app.binding.CardListBinding
import app.event.CommonUtils
import logging.LoggerHolder
import app.resources.StyleableIds
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import gov.alvavo.card.R
import java.util.Objects

/**
 * 發射狀框起來的圖示
 */
open class AnimateStatusImage(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    private lateinit var binding: CardListBinding

    init {
        LoggerHolder.logger.i()

        // attachToRoot is false here, so addView is what attaches the inflated view, and it does
        // so exactly once.
        val view = LayoutInflater.from(context).inflate(R.layout.view_animate_status_image, this, false)
            .also { addView(it) }

        binding = CardListBinding.bind(view)

        val typedArray = context.obtainStyledAttributes(attrs, StyleableIds.PRIMARY_IDS, 0, 0)

        // Index 0 is the inner animation, 3 the outer one, 2 the tint color and 1 the drawable. A
        // missing resource gives -1, and the setters skip that value.
        val anim = typedArray.getResourceId(0, -1)
        setAnimateRes(anim)
        val outerAnim = typedArray.getResourceId(3, -1)
        setOuterAnimateRes(outerAnim)
        val imageTint = typedArray.getResourceId(2, -1)
        setImageTint(imageTint)
        // The drawable may be null, and setImageRes accepts null, which leaves the image empty.
        val image = typedArray.getDrawable(1)
        setImageRes(image)
        typedArray.recycle()
    }


    fun setAnimateRes(effectAnim: Int) {
        LoggerHolder.logger.i()

        if (effectAnim != -1) {
            (binding.caption as LottieAnimationView).apply {
                this.setAnimation(effectAnim)
                this.d()
            }
            invalidate()
        }
    }

    /**
     * The tag image is hidden and the image container is shown instead, with the text placed in
     * title.
     */
    fun setShotInfo(str: String) {
        (binding.tag as ImageView).visibility = View.GONE
        (binding.image as ConstraintLayout).visibility = View.VISIBLE
        (binding.title as TextView).text = str
    }

    /**
     * If loading from the URL throws, the caption falls back to the bundled raw_shot_empty
     * animation. On both paths, d() runs on the subtitle without its animation being changed.
     */
    fun setAnimateUrl(url: String) {
        try {
            (binding.caption as LottieAnimationView).apply {
                this.setAnimationFromUrl(url)
                this.d()
            }

            (binding.subtitle as LottieAnimationView).apply {
                this.d()
            }
        } catch (e: Exception) {
            (binding.caption as LottieAnimationView).apply {
                this.setAnimation(R.raw.raw_shot_empty)
                this.d()
            }

            (binding.subtitle as LottieAnimationView).apply {
                this.d()
            }

        }
        invalidate()
    }

    fun setImageRes(image: Drawable?) {
        Objects.toString(image)
        LoggerHolder.logger.i()

        (binding.tag as ImageView).setImageDrawable(image)
        invalidate()
    }

    /**
     * imageTint is a color resource id. It is resolved through getColorCompat and then wrapped as
     * a single-color ColorStateList.
     */
    fun setImageTint(imageTint: Int) {
        if (imageTint != -1) {
            val imageView = (binding.tag as ImageView)
            val resources = imageView.resources
            imageView.imageTintList = ColorStateList.valueOf(CommonUtils.getColorCompat(resources, imageTint))
        }
    }

    fun setOuterAnimateRes(effectOuterAnim: Int) {
        LoggerHolder.logger.i()

        if (effectOuterAnim != -1) {
            (binding.subtitle as LottieAnimationView).apply {
                this.setAnimation(effectOuterAnim)
                this.d()
            }
        }
    }
}

/*
 * An image view that implements KProgressHUD's Indeterminate and shows a spinner drawable tinted
 * primary_blue. onDraw rotates the canvas about the view's centre by mRotateDegrees before the
 * drawable is drawn. Attaching to a window sets mNeedToUpdateView and posts spinRunnable, and
 * detaching clears the flag. frameDelay starts at 83 and scales inversely with setAnimationSpeed.
 */
package gov.alvavo.card.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.util.AttributeSet
import com.kaopiz.kprogresshud.Indeterminate
import gov.alvavo.card.R
import androidx.appcompat.widget.AppCompatImageView
import task.IncludeBinding

class CustomSpinView : AppCompatImageView, Indeterminate {

    var frameDelay: Int = 0
    /**
     * lateinit: it must be built by initView before the view is attached, because
     * onAttachedToWindow posts it.
     */
    private lateinit var spinRunnable: IncludeBinding
    internal var mRotateDegrees: Float = 0f
    internal var mNeedToUpdateView: Boolean = false


    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, 0) {
        initView()
    }

    /**
     * Both constructors call initView.
     */
    constructor(context: Context) : super(context) {
        initView()
    }

    fun initView() {
        setImageResource(R.drawable.inbox_spinner_spin)
        setImageTintList(ColorStateList.valueOf(resources.getColor(R.color.primary_blue, null)))
        frameDelay = 83
        // Built with SPIN_RUNNABLE and this view; it is posted each time the view is attached.
        spinRunnable = IncludeBinding(SPIN_RUNNABLE, this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        mNeedToUpdateView = true
        post(spinRunnable)
    }

    override fun onDetachedFromWindow() {
        mNeedToUpdateView = false
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        // Rotating before super.onDraw makes the drawable itself appear turned, with the pivot at
        // half width and half height.
        canvas.rotate(this.mRotateDegrees, width / 2f, height / 2f)
        super.onDraw(canvas)
    }

    companion object {
        private const val SPIN_RUNNABLE = 21
    }

    /**
     * The delay is divided by the speed and truncated: speed 2 gives 41 and speed 0.5 gives 166. A
     * speed of 0 divides to infinity, which toInt turns into Int.MAX_VALUE.
     */
    override fun setAnimationSpeed(speed: Float) {
        frameDelay = (83 / speed).toInt()
    }
}

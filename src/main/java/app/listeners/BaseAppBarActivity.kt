/*
 * Gives app-bar screens one of two back controls, a swipe-to-finish gesture from the matching
 * screen edge, and an exit animation chosen from the same swipeBackEnabled flag.
 * setupAppBar(swipeBack, binding) sets that flag and the lateinit appBarBinding, which throws if
 * it is read before that call. The single-binding overload and setupListContentView reach it with
 * swipe-back on. finish() then reads the flag, while finishActivity2 closes the screen without
 * choosing a transition.
 */
package app.listeners

import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import app.binding.AppBarBinding
import app.binding.MultiViewBinding
import app.event.MiscUtils
import com.r0adkll.slidr.model.SlidrPosition
import gov.alvavo.card.R

abstract class BaseAppBarActivity : BaseActivity() {

    /**
     * Defaults to true, so finish() uses the left-in, right-out pair even if
     * setupAppBar(swipeBack, …) never ran.
     */
    var swipeBackEnabled: Boolean = true
    lateinit var appBarBinding: AppBarBinding

    fun finishActivity2() {
        // Calls the superclass finish directly, which skips the override below and its choice of
        // transition.
        super.finish()
    }

    override fun finish() {
        super.finish()
        if (swipeBackEnabled) {
            // overridePendingTransition applies to the transition started by the finish() just
            // above, so it has to follow that call.
            overridePendingTransition(R.anim.activity_slide_in_left, R.anim.activity_slide_out_right)
        } else {
            overridePendingTransition(R.anim.activity_slide_in_right, R.anim.activity_slide_out_left)
        }
    }

    fun setupAppBar(toolbar: androidx.appcompat.widget.Toolbar) = setToolbar(toolbar)

    fun setupAppBar(appBarBinding: AppBarBinding) = setupAppBar(true, appBarBinding)

    fun setupAppBar(swipeBack: Boolean, appBarBinding: AppBarBinding) {
        this.appBarBinding = appBarBinding
        // The single-argument setupAppBar enables swipe-back, so a later finish() uses the left-in,
        // right-out animation and the left-edge branch is the one taken.
        swipeBackEnabled = swipeBack
        val config: swipe.SlideOptions
        // Both branches give the gesture a black scrim and 0.8 sensitivity and differ only in edge
        // and back control. With swipe-back, the group's body view is the tap target and the icon
        // turns INVISIBLE, which keeps its layout space; otherwise it is the reverse. The casts
        // throw if the binding holds other view types.
        if (swipeBackEnabled) {
            config = swipe.SlideOptions()
            config.scrimColor = Color.BLACK
            config.sensitivity = 0.8f
            config.position = SlidrPosition.LEFT
            ((appBarBinding.group as MultiViewBinding).bodyView as FrameLayout).visibility = View.VISIBLE
            (appBarBinding.iconView as ImageView).visibility = View.INVISIBLE
            ((appBarBinding.group as MultiViewBinding).bodyView as FrameLayout).setOnClickListener(FinishClickListener(this, 1))
        } else {
            config = swipe.SlideOptions()
            config.scrimColor = Color.BLACK
            config.sensitivity = 0.8f
            config.position = SlidrPosition.RIGHT
            (appBarBinding.iconView as ImageView).visibility = View.VISIBLE
            ((appBarBinding.group as MultiViewBinding).bodyView as FrameLayout).visibility = View.INVISIBLE
            (appBarBinding.iconView as ImageView).setOnClickListener(FinishClickListener(this, 0))
        }
        val slidrInterface = MiscUtils.attach(this, config)
        // The attached gesture is unlocked right away, so swiping works as soon as setup ends.
        slidrInterface.unlock()
    }
    fun setupAppBar(views: app.binding.AppBarViews) = setupAppBar(views.appBar)
    fun setupListContentView(appBarBinding: AppBarBinding) = setupAppBar(appBarBinding)
}

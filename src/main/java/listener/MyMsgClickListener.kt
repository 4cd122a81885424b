package listener

import android.app.Activity
import android.view.View
import android.view.WindowManager

/** The screen-light button: raises the window to full brightness, or hands brightness back to the system. */
class MyMsgClickListener(private val activity: Activity, private val params: WindowManager.LayoutParams) : View.OnClickListener {
    override fun onClick(v: View?) {
        params.screenBrightness =
            if (params.screenBrightness == WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL) WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
            else WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL
        activity.window.attributes = params
    }
}

/*
 * Sizes two spacer views to the system bar insets: topView takes the top inset as its height, and
 * bottomView takes the bottom inset. On API 30 and above the insets ignore visibility, so the
 * spacers keep their size even while the bars are hidden. Older releases use the plain system
 * window insets instead.
 */
package app.ui

import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import app.binding.HomeInsetsViews

class InsetsPaddingListener(val binding: HomeInsetsViews) :
    View.OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
        val sdkInt = Build.VERSION.SDK_INT
        val topView = binding.topView
        val topParams = topView.layoutParams as ViewGroup.LayoutParams
        topParams.height = if (sdkInt >= Build.VERSION_CODES.R)
            insets.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars()).top
        else
            insets.systemWindowInsetTop
        topView.layoutParams = topParams

        val bottomView = binding.bottomView
        val bottomParams = bottomView.layoutParams as ViewGroup.LayoutParams
        bottomParams.height = if (sdkInt >= Build.VERSION_CODES.R)
            insets.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars()).bottom
        else
            insets.systemWindowInsetBottom
        bottomView.layoutParams = bottomParams
        // The insets are returned unconsumed, so other views still receive the same values.
        return insets
    }

}

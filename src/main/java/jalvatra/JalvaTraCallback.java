/*
 * Keeps a MaterialCheckBox's drawable tinted while its animation runs: at the start the whole
 * drawable gets the single color that P1 gives for T1, and at the end the full list is put back so
 * later state changes recolor it.
 */
package jalvatra;

import android.content.res.ColorStateList;
import android.graphics.drawable.Animatable2;
import android.graphics.drawable.Drawable;

import com.google.android.material.checkbox.MaterialCheckBox;

import checkbox.CheckBoxHolder;

public final class JalvaTraCallback extends Animatable2.AnimationCallback {
    public final CheckBoxHolder holder;

    public JalvaTraCallback(CheckBoxHolder holder) {
        this.holder = holder;
    }

    @Override // android.graphics.drawable.Animatable2.AnimationCallback
    public final void onAnimationEnd(Drawable drawable) {
        ColorStateList colorStateList = holder.checkBox.P1;
        if (colorStateList != null) {
            drawable.setTintList(colorStateList);
        }
    }

    @Override // android.graphics.drawable.Animatable2.AnimationCallback
    public final void onAnimationStart(Drawable drawable) {
        MaterialCheckBox materialCheckBox = holder.checkBox;
        ColorStateList colorStateList = materialCheckBox.P1;
        if (colorStateList != null) {
            // Falls back to the list's default color when T1 matches none of its states.
            drawable.setTint(colorStateList.getColorForState(materialCheckBox.T1, colorStateList.getDefaultColor()));
        }
    }
}

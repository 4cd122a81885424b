/*
 * Click handler that checks the radio button taken from the binding's getTag result. Every mode
 * runs the same branch, and the cast throws if that result is not a MaterialRadioButton.
 */
package app.adapter;

import android.view.View;

import com.google.android.material.radiobutton.MaterialRadioButton;

import app.binding.CardListBinding;

public final class RadioClickListener implements View.OnClickListener {
    public final int mode;
    public final CardListBinding binding;

    public RadioClickListener(CardListBinding binding, int mode) {
        this.mode = mode;
        this.binding = binding;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            default:
                ((MaterialRadioButton) binding.getTag()).setChecked(true);
                break;
        }
    }
}

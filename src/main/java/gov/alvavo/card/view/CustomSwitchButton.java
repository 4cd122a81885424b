/*
 * A switch that remembers its change listener so that a non-animated toggle can flip state without
 * reporting it, then reinstate the listener.
 */
package gov.alvavo.card.view;

import android.content.Context;
import android.util.AttributeSet;

import com.suke.widget.SwitchButton;

public final class CustomSwitchButton extends SwitchButton {
    public SwitchButton.OnCheckedChangeListener checkedChangeListener;

    public CustomSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void toggle(boolean animated) {
        if (!animated) {
            // Toggle with the listener detached so no change event is delivered.
            super.setOnCheckedChangeListener(null);
            toggle();
            super.setOnCheckedChangeListener(checkedChangeListener);
        } else {
            super.toggle(true);
        }
    }

    @Override
    public void setOnCheckedChangeListener(SwitchButton.OnCheckedChangeListener listener) {
        // The listener is stored before it is handed on, so toggle(false) can restore it
        // afterwards.
        this.checkedChangeListener = listener;
        super.setOnCheckedChangeListener(listener);
    }
}

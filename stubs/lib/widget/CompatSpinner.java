// Stand-in for the support library's spinner with its internal dropdown popup.
package widget;

import android.content.Context;

import androidx.appcompat.widget.AppCompatSpinner;

public class CompatSpinner extends AppCompatSpinner {
    public final DropdownPopup popup;

    public CompatSpinner(Context context) {
        super(context);
        popup = new DropdownPopup(context, this);
    }

    public DropdownPopup getInternalPopup() {
        return popup;
    }
}

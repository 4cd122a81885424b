// Stand-in for material's clear-text end-icon delegate (internal): the field it clears and the icon it hides.
package app.textfield;

import android.view.View;
import android.widget.EditText;

public final class ClearTextEndIconDelegate {
    public final EditText inputView;
    private final View iconView;

    public ClearTextEndIconDelegate(EditText inputView, View iconView) {
        this.inputView = inputView;
        this.iconView = iconView;
    }

    public void hide() {
        if (iconView != null) iconView.setVisibility(View.GONE);
    }
}

/*
 * Editor-action listener that turns the keyboard's search action into a press of the input
 * layout's right button, so searching from the keyboard acts like tapping that button.
 */
package app.listeners;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import gov.alvavo.card.activity.service.ht.SelectGalnoVikCaseActivity;
import gov.alvavo.card.view.text.DataRightBtnInputLayout;

public final class ImeActionListener implements TextView.OnEditorActionListener {
    public final DataRightBtnInputLayout layout;
    public final int kind;

    public ImeActionListener(DataRightBtnInputLayout dataRightBtnInputLayout, int kind) {
        this.kind = kind;
        this.layout = dataRightBtnInputLayout;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Both kinds behave the same. A search action clicks the button and returns true to mark
        // the event handled. Any other action returns false, so the field's default editor
        // handling still runs.
        switch (this.kind) {
            case 0:
                if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                    return false;
                }
                this.layout.getBinding().rightBtn.performClick();
                return true;
            default:
                DataRightBtnInputLayout dataRightBtnInputLayout = this.layout;
                int defaultValue = SelectGalnoVikCaseActivity.defaultValue;
                if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                    return false;
                }
                dataRightBtnInputLayout.getBinding().rightBtn.performClick();
                return true;
        }
    }
}

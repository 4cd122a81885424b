/*
 * Groups a field's root view with its stroke, input and label children. Two getter pairs return
 * the same objects under different names: getEditText and getValueField both return inputView, and
 * getClickField returns strokeView.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import gov.alvavo.card.R;

public final class InputFieldBinding {
    public final View rootView;
    public final TextView strokeView;
    public final EditText inputView;
    public final TextView labelView;

    public InputFieldBinding(View rootView, TextView strokeView, EditText inputView, TextView labelView) {
        this.rootView = rootView;
        this.strokeView = strokeView;
        this.inputView = inputView;
        this.labelView = labelView;
    }

    public EditText getEditText() {
        return inputView;
    }

    public View getRoot() {
        return rootView;
    }

    /**
     * The found views are not checked, so any id absent from the given view leaves that field
     * null.
     */
    public static InputFieldBinding bind(View view) {
        return new InputFieldBinding(view, view.findViewById(R.id.strokeView), view.findViewById(R.id.inputView),
                view.findViewById(R.id.labelView));
    }

    public TextView getClickField() {
        return strokeView;
    }

    public EditText getValueField() {
        return inputView;
    }
}

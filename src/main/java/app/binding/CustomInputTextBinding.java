/*
 * Binds the custom_input_text layout, a ConstraintLayout root holding a text field, a label and a
 * tips line, exposed as final fields. Both inflate overloads end in bind, which casts the root and
 * finds the three children by id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import gov.alvavo.card.R;

public final class CustomInputTextBinding implements ViewBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    public final android.widget.TextView editText;
    public final android.widget.TextView label;
    public final android.widget.TextView tips;

    public CustomInputTextBinding(androidx.constraintlayout.widget.ConstraintLayout root, android.widget.TextView editText, android.widget.TextView label, android.widget.TextView tips) {
        this.root = root;
        this.editText = editText;
        this.label = label;
        this.tips = tips;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static CustomInputTextBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent goes to the inflater only so the root gets matching LayoutParams, and attaching
     * is done by hand afterwards. Passing attachToParent true with a null parent throws
     * NullPointerException at addView.
     */
    public static CustomInputTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.custom_input_text, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    /**
     * findViewById returns null for an id the view doesn't contain, so fields can be null. A root
     * that isn't a ConstraintLayout fails the cast with ClassCastException.
     */
    public static CustomInputTextBinding bind(View view) {
        return new CustomInputTextBinding((androidx.constraintlayout.widget.ConstraintLayout) view,
                (android.widget.TextView) view.findViewById(R.id.editText),
                (android.widget.TextView) view.findViewById(R.id.label),
                (android.widget.TextView) view.findViewById(R.id.tips));
    }
    /**
     * Alias that returns the editText field itself.
     */
    public android.widget.TextView getTextField() { return editText; }
}

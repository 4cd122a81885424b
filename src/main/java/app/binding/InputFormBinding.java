/*
 * Binds a form with an app bar, one text input, two text views and a button. bind resolves each
 * child by id without a null check and builds the app bar through AppBarBinding.bind. The getters
 * give the input and text views the names that callers use.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import androidx.viewbinding.ViewBinding;

/** @noinspection ALL*/
public final class InputFormBinding implements ViewBinding {
    public final MaterialButton button;
    public final AppBarBinding cardLayout;
    /**
     * Holds the child with id textView, which the constructor receives as its textView parameter;
     * getInput and getAmountInput both return it.
     */
    public final TextInputEditText pwdEditText;
    public final TextView regTextView;
    /**
     * Holds the child with id pwdEditText, received as the constructor's pwdEditText parameter;
     * getHintView returns it.
     */
    public final TextView textView;
    public final ConstraintLayout rootView;
    /**
     * The constructor's parameter names and the fields cross over: textView goes into pwdEditText
     * and pwdEditText goes into textView, so callers must pass views by parameter position.
     */
    public InputFormBinding(ConstraintLayout rootView, TextInputEditText textView,
            AppBarBinding cardLayout, TextView regTextView, MaterialButton button,
            TextView pwdEditText) {
        this.rootView = rootView;
        this.pwdEditText = textView;
        this.cardLayout = cardLayout;
        this.regTextView = regTextView;
        this.button = button;
        this.textView = pwdEditText;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
  public static InputFormBinding bind(android.view.View view) {
    // The arguments follow the constructor's positions, so the R.id.textView view ends up in the
    // pwdEditText field.
    return new InputFormBinding((ConstraintLayout) view,
        (TextInputEditText) view.findViewById(gov.alvavo.card.R.id.textView),
        AppBarBinding.bind(view.findViewById(gov.alvavo.card.R.id.cardLayout)),
        (TextView) view.findViewById(gov.alvavo.card.R.id.regTextView),
        (MaterialButton) view.findViewById(gov.alvavo.card.R.id.button),
        (TextView) view.findViewById(gov.alvavo.card.R.id.pwdEditText));
  }
    public AppBarBinding getHeader() { return cardLayout; }
    public TextInputEditText getInput() { return pwdEditText; }
    public TextInputEditText getAmountInput() { return pwdEditText; }
    public TextView getCouponName() { return regTextView; }
    public TextView getHintView() { return textView; }
}

/*
 * Binds the payment number entry screen. Two buttons are looked up at bind time; the number input
 * and the error text are reached through getters.
 */
package gov.alvavo.card.databinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import gov.alvavo.card.R;

/** View binding of fragment_input_payment_no. */
public final class FragmentInputPaymentNoBinding implements ViewBinding {
    public final View rootView;
    public final MaterialButton button, submitButton;

    private FragmentInputPaymentNoBinding(View v) {
        rootView = v;
        button = v.findViewById(R.id.button);
        submitButton = v.findViewById(R.id.submitButton);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentInputPaymentNoBinding bind(View view) {
        return new FragmentInputPaymentNoBinding(view);
    }
    /**
     * Both getters search from rootView on every call, so callers that keep the result avoid
     * repeating the lookup. A missing id gives null.
     */
    public android.widget.EditText getPaymentNoInput() { return rootView.findViewById(R.id.paymentNoInput); }
    public android.widget.TextView getErrorText() { return rootView.findViewById(R.id.errorText); }
}

/*
 * Binds the payment number query form: a label text, a custom input, a barcode EditText, an
 * instruction text and a query button, each found once by id when bind runs.
 */
package gov.alvavo.card.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import gov.alvavo.card.R;

/** View binding of fragment_query_payment_number. */
public final class FragmentQueryPaymentNumberBinding implements ViewBinding {
    public final View rootView;
    public final TextView inputText, tPaymentInstruction;
    /**
     * inputContent and inputBarcode are separate views of different types, and the binding copies
     * nothing between them. Reading one does not reflect what was typed or set in the other.
     */
    public final gov.alvavo.card.view.text.CustomInputText inputContent;
    public final EditText inputBarcode;
    public final MaterialButton queryButton;

    private FragmentQueryPaymentNumberBinding(View v) {
        rootView = v;
        inputText = v.findViewById(R.id.inputText);
        inputContent = v.findViewById(R.id.inputContent);
        inputBarcode = v.findViewById(R.id.inputBarcode);
        tPaymentInstruction = v.findViewById(R.id.tPaymentInstruction);
        queryButton = v.findViewById(R.id.queryButton);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentQueryPaymentNumberBinding bind(View view) {
        return new FragmentQueryPaymentNumberBinding(view);
    }
}

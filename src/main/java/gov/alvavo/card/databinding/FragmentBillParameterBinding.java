/*
 * Binds the bill parameter form: tips and HTML info texts, a summary, two labelled custom inputs
 * with a second layout, two radio buttons, a field container and a confirm button. Every lookup
 * runs once in the private constructor, which only bind reaches, and the results stay fixed for
 * the life of the binding.
 */
package gov.alvavo.card.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import gov.alvavo.card.R;

/** View binding of fragment_bill_parameter. */
public final class FragmentBillParameterBinding implements ViewBinding {
    public final View rootView;
    public final TextView tipsView, htmlInfo, summaryText, labelOne, labelTwo;
    public final MaterialButton confirmButton;
    public final gov.alvavo.card.view.text.CustomInputText inputOne, inputTwo;
    public final ConstraintLayout layoutTwo;
    public final android.widget.LinearLayout fieldContainer;
    public final android.widget.RadioButton radioOne, radioTwo;

    private FragmentBillParameterBinding(View v) {
        rootView = v;
        tipsView = v.findViewById(R.id.tipsView);
        htmlInfo = v.findViewById(R.id.htmlInfo);
        confirmButton = v.findViewById(R.id.confirmButton);
        summaryText = v.findViewById(R.id.summaryText);
        // findViewById is generic, so the CustomInputText result is cast implicitly. A view of
        // another type under this id throws ClassCastException at bind time.
        inputOne = v.findViewById(R.id.inputOne);
        labelOne = v.findViewById(R.id.labelOne);
        labelTwo = v.findViewById(R.id.labelTwo);
        inputTwo = v.findViewById(R.id.inputTwo);
        layoutTwo = v.findViewById(R.id.layoutTwo);
        radioOne = v.findViewById(R.id.radioOne);
        radioTwo = v.findViewById(R.id.radioTwo);
        // fieldContainer is looked up last, but the order does not matter: each findViewById call
        // is an independent read of the tree.
        fieldContainer = v.findViewById(R.id.fieldContainer);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentBillParameterBinding bind(View view) {
        return new FragmentBillParameterBinding(view);
    }
}

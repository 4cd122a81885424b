package gov.alvavo.card.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import gov.alvavo.card.R;

/** View binding of fragment_payment_instrument. */
public final class FragmentPaymentInstrumentBinding implements ViewBinding {
    public final View rootView;
    public final CheckBox paymentAgree;
    public final TextView paymentNext, paymentHelp;
    public final SwitchCompat paymentSwitch;

    private FragmentPaymentInstrumentBinding(View v) {
        rootView = v;
        paymentAgree = v.findViewById(R.id.paymentAgree);
        paymentNext = v.findViewById(R.id.paymentNext);
        paymentSwitch = v.findViewById(R.id.paymentSwitch);
        paymentHelp = v.findViewById(R.id.paymentHelp);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentPaymentInstrumentBinding bind(View view) {
        return new FragmentPaymentInstrumentBinding(view);
    }
}

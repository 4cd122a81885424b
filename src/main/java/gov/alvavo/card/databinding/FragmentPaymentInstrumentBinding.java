/*
 * Binds the payment instrument screen: an agreement check box, next and help texts, an on/off
 * switch, account and no-account layouts with the account name, a status row with icon and text,
 * and the agreement content text. Every view is looked up once in the private constructor that
 * bind calls.
 */
package gov.alvavo.card.databinding;

import android.view.View;
import android.widget.ImageView;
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
    /**
     * This is AppCompat's SwitchCompat, not the platform Switch; a platform Switch under
     * paymentSwitch would fail the implicit cast at bind.
     */
    public final SwitchCompat paymentSwitch;
    public final View noAccountLayout, accountLayout, statusLayout;
    public final TextView accountNameText, statusText, agreementContentText;
    public final ImageView statusIcon;

    private FragmentPaymentInstrumentBinding(View v) {
        rootView = v;
        paymentAgree = v.findViewById(R.id.paymentAgree);
        paymentNext = v.findViewById(R.id.paymentNext);
        paymentSwitch = v.findViewById(R.id.paymentSwitch);
        paymentHelp = v.findViewById(R.id.paymentHelp);
        // noAccountLayout and accountLayout are separate views, and the binding does not tie their
        // visibility together.
        noAccountLayout = v.findViewById(R.id.noAccountLayout);
        accountLayout = v.findViewById(R.id.accountLayout);
        accountNameText = v.findViewById(R.id.accountNameText);
        statusLayout = v.findViewById(R.id.statusLayout);
        statusIcon = v.findViewById(R.id.statusIcon);
        statusText = v.findViewById(R.id.statusText);
        agreementContentText = v.findViewById(R.id.agreementContentText);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentPaymentInstrumentBinding bind(View view) {
        return new FragmentPaymentInstrumentBinding(view);
    }
}

/*
 * Binds the ledger screen: a view pager and two buttons, payListBtn and recordBtn, each looked up
 * once from the root.
 */
package gov.alvavo.card.databinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.button.MaterialButton;
import gov.alvavo.card.R;

/** View binding of fragment_ledger. */
public final class FragmentLedgerBinding implements ViewBinding {
    public final View rootView;
    public final ViewPager ledgerViewPager;
    public final MaterialButton payListBtn, recordBtn;

    private FragmentLedgerBinding(View v) {
        rootView = v;
        // Each lookup returns null if the layout lacks the id. Because the fields are final, such
        // a field then stays null for the life of this binding.
        ledgerViewPager = v.findViewById(R.id.ledgerViewPager);
        payListBtn = v.findViewById(R.id.payListBtn);
        recordBtn = v.findViewById(R.id.recordBtn);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentLedgerBinding bind(View view) {
        return new FragmentLedgerBinding(view);
    }
}

/*
 * Inflates activity_payment_records and looks each child up once under its root, so a screen reads
 * the header, tabs and pager as fields instead of calling findViewById again. The nested header
 * gets its own binding, built from the subtree of the view with id header.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import app.binding.AppBarBinding;
import gov.alvavo.card.R;

/** View binding of activity_payment_records (the records pager and its three tabs). */
public final class PaymentRecordsBinding implements ViewBinding {
    public final View root;
    public final AppBarBinding header;
    public final TextView tabOne, tabTwo, tabThree;
    public final ViewPager viewPager;

    private PaymentRecordsBinding(View v) {
        root = v;
        // The header's binding is built from the view with id header, not from root.
        header = AppBarBinding.bind(v.findViewById(R.id.header));
        tabOne = v.findViewById(R.id.tabOne);
        tabTwo = v.findViewById(R.id.tabTwo);
        tabThree = v.findViewById(R.id.tabThree);
        viewPager = v.findViewById(R.id.viewPager);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static PaymentRecordsBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller must attach getRoot() itself. A
        // child id absent from the layout leaves its field null, as findViewById returns null.
        return new PaymentRecordsBinding(inflater.inflate(R.layout.activity_payment_records, null, false));
    }
}

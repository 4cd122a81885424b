/*
 * bind passes the view to a private constructor that finds the two filter TextViews and the bill
 * list by id once. Because the fields are final, a binding stays tied to the view it was made
 * from. A missing id leaves its field null.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import gov.alvavo.card.R;

/** View binding of fragment_ledger_total (the payment records list with its month and status filters). */
public final class LedgerTotalBinding implements ViewBinding {
    public final View rootView;
    public final TextView monthFilter, statusFilter;
    public final RecyclerView billList;

    private LedgerTotalBinding(View v) {
        rootView = v;
        monthFilter = v.findViewById(R.id.monthFilter);
        statusFilter = v.findViewById(R.id.statusFilter);
        billList = v.findViewById(R.id.billList);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static LedgerTotalBinding bind(View view) {
        return new LedgerTotalBinding(view);
    }
}

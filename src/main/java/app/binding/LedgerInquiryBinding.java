/*
 * bind passes the view to a private constructor that finds one group view and three RecyclerViews
 * by id once and stores them in final fields. Later reads cost no lookup, and any id absent from
 * the view leaves its field null.
 */
package app.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import gov.alvavo.card.R;

/** View binding of fragment_ledger_inquiry (the payments tab). */
public final class LedgerInquiryBinding implements ViewBinding {
    public final View rootView, bindingBillGroup;
    public final RecyclerView bigBtnRecycler, categoryRecycler, billRecycler;

    private LedgerInquiryBinding(View v) {
        rootView = v;
        bindingBillGroup = v.findViewById(R.id.bindingBillGroup);
        bigBtnRecycler = v.findViewById(R.id.bigBtnRecycler);
        categoryRecycler = v.findViewById(R.id.categoryRecycler);
        billRecycler = v.findViewById(R.id.billRecycler);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static LedgerInquiryBinding bind(View view) {
        return new LedgerInquiryBinding(view);
    }
}

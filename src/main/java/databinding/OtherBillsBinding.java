/*
 * Binds the other bills screen: inflate creates the layout and the private constructor finds every
 * child by id, so inflate is the only way to get an instance.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.binding.AppBarBinding;
import gov.alvavo.card.R;

/** View binding of activity_other_bills (bill categories, or keyword search results). */
public final class OtherBillsBinding implements ViewBinding {
    public final View root, panel, footer, loadingView, emptyView;
    public final AppBarBinding header;
    public final FrameLayout frame;
    public final RecyclerView list, searchList, resultList;

    private OtherBillsBinding(View v) {
        root = v;
        // The header binding reads from the view with id appBarIconImg, not from an appBar id.
        header = AppBarBinding.bind(v.findViewById(R.id.appBarIconImg));
        panel = v.findViewById(R.id.panel);
        footer = v.findViewById(R.id.footer);
        frame = v.findViewById(R.id.frame);
        list = v.findViewById(R.id.list);
        searchList = v.findViewById(R.id.searchList);
        // resultList is a second name for searchList, so both fields are one RecyclerView; setting
        // an adapter through either replaces it for both.
        resultList = searchList;
        loadingView = v.findViewById(R.id.loadingView);
        emptyView = v.findViewById(R.id.emptyView);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static OtherBillsBinding inflate(LayoutInflater inflater) {
        return new OtherBillsBinding(inflater.inflate(R.layout.activity_other_bills, null, false));
    }
}

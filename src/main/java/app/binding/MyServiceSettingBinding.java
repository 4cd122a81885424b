/*
 * Builds the service settings binding. inflate inflates the layout with no parent, casts its root
 * to LinearLayout, and passes the found children to the constructor by position. The app bar child
 * is wrapped once by AppBarBinding.bind and stored in both toolbarMyService and toolbar, so the
 * two fields are the same object. The available-services list is not stored; its getter searches
 * the root on every call and returns null if the id is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import gov.alvavo.card.R;

/** The service settings screen (activity_my_service_setting): app bar, service buttons and the edit list. */
public final class MyServiceSettingBinding implements ViewBinding {
    public final LinearLayout root;
    public final AppBarBinding toolbarMyService;
    /**
     * Assigned from the same parameter as toolbarMyService, so changes through either name affect
     * the same binding.
     */
    public final AppBarBinding toolbar;
    public final View serviceList;
    public final Button buttonSafety;
    public final Button buttonPayment;
    public final Button buttonEdit;
    public final View editServiceList;
    public final RecyclerView itemRv;

    public MyServiceSettingBinding(LinearLayout root, AppBarBinding toolbarMyService, View serviceList, Button buttonSafety,
            Button buttonPayment, Button buttonEdit, View editServiceList, RecyclerView itemRv) {
        this.root = root;
        this.toolbarMyService = toolbarMyService;
        this.toolbar = toolbarMyService;
        this.serviceList = serviceList;
        this.buttonSafety = buttonSafety;
        this.buttonPayment = buttonPayment;
        this.buttonEdit = buttonEdit;
        this.editServiceList = editServiceList;
        this.itemRv = itemRv;
    }

    public static MyServiceSettingBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_my_service_setting, null, false);
        // A root that is not a LinearLayout throws ClassCastException. The arguments must follow
        // the constructor's order. serviceList and editServiceList are both plain View, and the
        // three buttons share a type, so swapping any of them still compiles. Ids absent from the
        // layout give null fields.
        return new MyServiceSettingBinding((LinearLayout) root, AppBarBinding.bind(root.findViewById(R.id.toolbarMyService)),
                root.findViewById(R.id.serviceList), root.findViewById(R.id.buttonSafety), root.findViewById(R.id.buttonPayment),
                root.findViewById(R.id.buttonEdit), root.findViewById(R.id.editServiceList), root.findViewById(R.id.itemRv));
    }

    @Override
    public View getRoot() {
        return root;
    }
    /** The catalogue's services, ticked for adding while editing (AvailableServicesAdapter). */
    public RecyclerView getAvailableList() { return root.findViewById(R.id.availableList); }
}

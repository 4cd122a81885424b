/*
 * Wraps an inflated fragment_binding_bill_list view. bind passes it to the constructor, which
 * finds the list and the button once and keeps them, and getRoot returns the view given to bind.
 */
package app.binding;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import gov.alvavo.card.R;

/** View binding of fragment_binding_bill_list. */
public final class FragmentBindingBillListBinding implements ViewBinding {
    public final View rootView;
    public final RecyclerView recyclerView;
    public final MaterialButton button;

    private FragmentBindingBillListBinding(View v) {
        rootView = v;
        // A missing id leaves its field null.
        recyclerView = v.findViewById(R.id.recyclerView);
        button = v.findViewById(R.id.button);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentBindingBillListBinding bind(View view) {
        return new FragmentBindingBillListBinding(view);
    }
}

/*
 * Binds a screen made of a toolbar, a list and one action button. inflate creates the layout, adds
 * it to a parent on request and hands it to bind, which finds the three children by id; bind can
 * also be called directly on a view inflated from the same layout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import gov.alvavo.card.R;

public final class ButtonRecyclerLayoutBinding implements ViewBinding {
    public final android.widget.LinearLayout root;
    public final app.binding.CaseToolbarBinding toolbar;
    public final androidx.recyclerview.widget.RecyclerView listView;
    public final com.google.android.material.button.MaterialButton actionButton;

    public ButtonRecyclerLayoutBinding(android.widget.LinearLayout root, app.binding.CaseToolbarBinding toolbar, androidx.recyclerview.widget.RecyclerView listView, com.google.android.material.button.MaterialButton actionButton) {
        this.root = root;
        this.toolbar = toolbar;
        this.listView = listView;
        this.actionButton = actionButton;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ButtonRecyclerLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only supplies layout params during inflation; when attachToParent is true the
     * view is added afterwards, and a null parent in that case throws a NullPointerException.
     */
    public static ButtonRecyclerLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.button_recycler_layout, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static ButtonRecyclerLayoutBinding bind(View view) {
        return new ButtonRecyclerLayoutBinding((android.widget.LinearLayout) view,
                app.binding.CaseToolbarBinding.bind(view.findViewById(R.id.toolbar)),
                (androidx.recyclerview.widget.RecyclerView) view.findViewById(R.id.listView),
                (com.google.android.material.button.MaterialButton) view.findViewById(R.id.actionButton));
    }
}

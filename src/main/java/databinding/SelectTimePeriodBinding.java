/*
 * Inflates or binds select_time_period: a toolbar, a time label, a list and a confirm button under
 * a LinearLayout root. Both inflate overloads end in bind, which does every lookup once and hands
 * the views to the constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import gov.alvavo.card.R;

public final class SelectTimePeriodBinding implements ViewBinding {
    public final android.widget.LinearLayout root;
    /**
     * Nested binding, made by CaseToolbarBinding.bind from the view with id toolbar.
     */
    public final app.binding.CaseToolbarBinding toolbar;
    public final android.widget.TextView time;
    public final androidx.recyclerview.widget.RecyclerView listView;
    public final com.google.android.material.button.MaterialButton confirmButton;

    public SelectTimePeriodBinding(android.widget.LinearLayout root, app.binding.CaseToolbarBinding toolbar, android.widget.TextView time, androidx.recyclerview.widget.RecyclerView listView, com.google.android.material.button.MaterialButton confirmButton) {
        this.root = root;
        this.toolbar = toolbar;
        this.time = time;
        this.listView = listView;
        this.confirmButton = confirmButton;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static SelectTimePeriodBinding inflate(LayoutInflater inflater) {
        // Uses no parent and no attaching, so the caller attaches getRoot() itself.
        return inflate(inflater, null, false);
    }

    public static SelectTimePeriodBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the layout's root rather than parent, which bind needs for
        // its LinearLayout cast.
        View view = inflater.inflate(R.layout.select_time_period, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws.
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static SelectTimePeriodBinding bind(View view) {
        // A view of the wrong type for its id throws ClassCastException here, and a missing id
        // leaves that field null.
        return new SelectTimePeriodBinding((android.widget.LinearLayout) view,
                app.binding.CaseToolbarBinding.bind(view.findViewById(R.id.toolbar)),
                (android.widget.TextView) view.findViewById(R.id.time),
                (androidx.recyclerview.widget.RecyclerView) view.findViewById(R.id.listView),
                (com.google.android.material.button.MaterialButton) view.findViewById(R.id.confirmButton));
    }
}

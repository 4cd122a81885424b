/*
 * Holds typed references to the back_group layout: a FrameLayout root and the LinearLayout with id
 * group. Both inflate overloads end in bind, so every instance is built the same way whether the
 * view came from inflation or already existed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import gov.alvavo.card.R;

public final class BackGroupBinding implements ViewBinding {
    public final android.widget.FrameLayout root;
    public final android.widget.LinearLayout group;

    public BackGroupBinding(android.widget.FrameLayout root, android.widget.LinearLayout group) {
        this.root = root;
        this.group = group;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static BackGroupBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attach false so parent only supplies layout params, then adds the view by
     * hand; parent must be non-null when attachToParent is true.
     */
    public static BackGroupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.back_group, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static BackGroupBinding bind(View view) {
        return new BackGroupBinding((android.widget.FrameLayout) view,
                (android.widget.LinearLayout) view.findViewById(R.id.group));
    }
}

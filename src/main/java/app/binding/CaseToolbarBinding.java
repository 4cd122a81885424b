/*
 * Binds the case toolbar layout: a LinearLayout root holding a Toolbar header, an action text and
 * a body bound as a nested BackGroupBinding. The inflate overloads funnel into bind, so the nested
 * back group is always bound from the bodyView child of this root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import gov.alvavo.card.R;

public final class CaseToolbarBinding implements ViewBinding {
    public final android.widget.LinearLayout root;
    public final androidx.appcompat.widget.Toolbar header;
    public final android.widget.TextView actionView;
    public final app.binding.BackGroupBinding bodyView;

    public CaseToolbarBinding(android.widget.LinearLayout root, androidx.appcompat.widget.Toolbar header, android.widget.TextView actionView, app.binding.BackGroupBinding bodyView) {
        this.root = root;
        this.header = header;
        this.actionView = actionView;
        this.bodyView = bodyView;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static CaseToolbarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attach false and adds the view by hand, so parent supplies layout params;
     * attachToParent true with a null parent throws NullPointerException.
     */
    public static CaseToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.case_toolbar, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    /**
     * The bodyView child must be a FrameLayout, since BackGroupBinding.bind casts it.
     */
    public static CaseToolbarBinding bind(View view) {
        return new CaseToolbarBinding((android.widget.LinearLayout) view,
                (androidx.appcompat.widget.Toolbar) view.findViewById(R.id.header),
                (android.widget.TextView) view.findViewById(R.id.actionView),
                app.binding.BackGroupBinding.bind(view.findViewById(R.id.bodyView)));
    }
}

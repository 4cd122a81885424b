/*
 * Binds the case search screen: a toolbar, a content layout and an EditText for input. The inflate
 * overloads create the layout and delegate to bind, so a view inflated by other code can be bound
 * the same way.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import gov.alvavo.card.R;

public final class HelloTaipeiCaseSearchBinding implements ViewBinding {
    public final android.widget.LinearLayout root;
    public final app.binding.CaseToolbarBinding toolbar;
    public final android.widget.LinearLayout contentLayout;
    public final android.widget.EditText inputField;

    public HelloTaipeiCaseSearchBinding(android.widget.LinearLayout root, app.binding.CaseToolbarBinding toolbar, android.widget.LinearLayout contentLayout, android.widget.EditText inputField) {
        this.root = root;
        this.toolbar = toolbar;
        this.contentLayout = contentLayout;
        this.inputField = inputField;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static HelloTaipeiCaseSearchBinding inflate(LayoutInflater inflater) {
        // Passes null and false, so the new view is created without parent layout params and left
        // unattached for the caller to place.
        return inflate(inflater, null, false);
    }

    public static HelloTaipeiCaseSearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.hello_taipei_case_search, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static HelloTaipeiCaseSearchBinding bind(View view) {
        // The toolbar is found by the toolbar id and wrapped by CaseToolbarBinding.bind; the other
        // two views are cast, which throws ClassCastException on a type mismatch.
        return new HelloTaipeiCaseSearchBinding((android.widget.LinearLayout) view,
                app.binding.CaseToolbarBinding.bind(view.findViewById(R.id.toolbar)),
                (android.widget.LinearLayout) view.findViewById(R.id.contentLayout),
                (android.widget.EditText) view.findViewById(R.id.inputField));
    }
}

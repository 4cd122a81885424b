/*
 * Binds the case detail screen: a toolbar, two tab text views and a ViewPager. inflate creates the
 * layout from the hello_taipei_case resource, adds it to a parent on request and passes it to
 * bind, which finds each child by id and casts it to its type.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import gov.alvavo.card.R;

public final class HelloTaipeiCaseBinding implements ViewBinding {
    public final android.widget.LinearLayout root;
    public final app.binding.CaseToolbarBinding appBar;
    public final android.widget.TextView replyTab;
    public final android.widget.TextView detailsTab;
    public final androidx.viewpager.widget.ViewPager pager;

    public HelloTaipeiCaseBinding(android.widget.LinearLayout root, app.binding.CaseToolbarBinding appBar, android.widget.TextView replyTab, android.widget.TextView detailsTab, androidx.viewpager.widget.ViewPager pager) {
        this.root = root;
        this.appBar = appBar;
        this.replyTab = replyTab;
        this.detailsTab = detailsTab;
        this.pager = pager;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static HelloTaipeiCaseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is passed to the inflater only for layout params, with attach false; when
     * attachToParent is true the view is added by addView, which needs a non-null parent.
     */
    public static HelloTaipeiCaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.hello_taipei_case, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static HelloTaipeiCaseBinding bind(View view) {
        // A view of the wrong type under one of these ids makes its cast throw ClassCastException.
        return new HelloTaipeiCaseBinding((android.widget.LinearLayout) view,
                app.binding.CaseToolbarBinding.bind(view.findViewById(R.id.appBar)),
                (android.widget.TextView) view.findViewById(R.id.replyTab),
                (android.widget.TextView) view.findViewById(R.id.detailsTab),
                (androidx.viewpager.widget.ViewPager) view.findViewById(R.id.pager));
    }
}

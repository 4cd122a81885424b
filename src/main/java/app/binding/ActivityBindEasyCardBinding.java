/*
 * Inflates activity_bind_easy_card and keeps its child views as final fields, implementing
 * ViewBinding so generic code can take its root. The app bar subtree is bound in two layers:
 * AppBarBinding.bind on the titleView child, then wrapped in AppBarViews for typed access.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import gov.alvavo.card.R;

public final class ActivityBindEasyCardBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppBarViews titleView;
    public final CheckBox subtitleView;
    public final MaterialButton nextButton;
    public final TextView extraView;
    public final TextView inputView;
    public final RecyclerView footerView;

    public ActivityBindEasyCardBinding(ConstraintLayout root, AppBarViews titleView, CheckBox subtitleView, MaterialButton nextButton,
            TextView extraView, TextView inputView, RecyclerView footerView) {
        this.root = root;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.nextButton = nextButton;
        this.extraView = extraView;
        this.inputView = inputView;
        this.footerView = footerView;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ActivityBindEasyCardBinding inflate(LayoutInflater inflater) {
        View v = inflater.inflate(R.layout.activity_bind_easy_card, null, false);
        // The cast requires the layout's root element to be a ConstraintLayout; any other root
        // type throws ClassCastException here. The titleView id is the app bar's root, since it is
        // what AppBarBinding binds.
        return new ActivityBindEasyCardBinding((ConstraintLayout) v, new AppBarViews(AppBarBinding.bind(v.findViewById(R.id.titleView))),
                v.findViewById(R.id.subtitleView), v.findViewById(R.id.nextButton), v.findViewById(R.id.extraView),
                v.findViewById(R.id.inputView), v.findViewById(R.id.footerView));
    }
}

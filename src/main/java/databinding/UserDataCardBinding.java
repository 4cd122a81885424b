/*
 * Inflates or binds user_data_card: a LinearLayout root holding a content view, a secondary view
 * and two images. Both inflate overloads end in bind, which finds each child once and passes it to
 * the constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import gov.alvavo.card.R;

public final class UserDataCardBinding implements ViewBinding {
    public final android.widget.LinearLayout root;
    public final android.view.View contentView;
    /**
     * titleView is an ImageView, not a text view.
     */
    public final android.widget.ImageView titleView;
    public final android.view.View secondaryView;
    public final android.widget.ImageView iconView;

    public UserDataCardBinding(android.widget.LinearLayout root, android.view.View contentView, android.widget.ImageView titleView, android.view.View secondaryView, android.widget.ImageView iconView) {
        this.root = root;
        this.contentView = contentView;
        this.titleView = titleView;
        this.secondaryView = secondaryView;
        this.iconView = iconView;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static UserDataCardBinding inflate(LayoutInflater inflater) {
        // Uses no parent and no attaching, so the caller adds getRoot() to a hierarchy.
        return inflate(inflater, null, false);
    }

    public static UserDataCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view the card's own root, which bind then casts to
        // LinearLayout.
        View view = inflater.inflate(R.layout.user_data_card, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static UserDataCardBinding bind(View view) {
        return new UserDataCardBinding((android.widget.LinearLayout) view,
                view.findViewById(R.id.contentView),
                (android.widget.ImageView) view.findViewById(R.id.titleView),
                view.findViewById(R.id.secondaryView),
                (android.widget.ImageView) view.findViewById(R.id.iconView));
    }
}

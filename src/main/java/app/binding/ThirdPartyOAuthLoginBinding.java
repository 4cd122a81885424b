package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * View binding of activity_third_party_oauth_login: the app bar, the third party's header (image and
 * name), the list of asked scopes, the decline link, the authorise button and a subtitle (gone: its click does nothing).
 */
public final class ThirdPartyOAuthLoginBinding {
    public final LinearLayout root;
    public final TextViewHolder toolbar;
    public final View headerView;
    public final ImageView imageView;
    public final TextView nameView;
    public final RecyclerView recyclerView;
    public final TextView caption;
    public final TextView title;
    public final TextView subtitle;

    public ThirdPartyOAuthLoginBinding(LinearLayout root, TextViewHolder toolbar, View headerView,
            ImageView imageView, TextView nameView, RecyclerView recyclerView, TextView caption,
            TextView title, TextView subtitle) {
        this.root = root;
        this.toolbar = toolbar;
        this.headerView = headerView;
        this.imageView = imageView;
        this.nameView = nameView;
        this.recyclerView = recyclerView;
        this.caption = caption;
        this.title = title;
        this.subtitle = subtitle;
    }

    public LinearLayout getRoot() {
        return root;
    }
}

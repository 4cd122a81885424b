package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

/** View binding of activity_third_party_oauth_login: the app bar, a close link and the authorise / decline buttons. */
public final class ThirdPartyOAuthLoginBinding {
    public final LinearLayout root;
    public final TextViewHolder toolbar;
    public final TextView caption;
    public final TextView title;
    public final TextView subtitle;

    public ThirdPartyOAuthLoginBinding(LinearLayout root, TextViewHolder toolbar, TextView caption,
            TextView title, TextView subtitle) {
        this.root = root;
        this.toolbar = toolbar;
        this.caption = caption;
        this.title = title;
        this.subtitle = subtitle;
    }

    public LinearLayout getRoot() {
        return root;
    }
}

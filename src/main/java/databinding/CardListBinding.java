/*
 * Holds views of the sign-up route screen that the caller has already found; with no inflate or
 * bind, the constructor is the only way to build it.
 */
package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import app.binding.AppBarBinding2;
import com.google.android.material.card.MaterialCardView;

/** The sign-up route screen (activity_account_sign_up): app bar, the three route cards and the note text. */
public final class CardListBinding implements ViewBinding {
    public final ConstraintLayout root;
    /**
     * Field names do not follow the view types: image holds the app bar binding, caption, tag and
     * subtitle are the card views, and title is the text view.
     */
    public final AppBarBinding2 image;
    public final MaterialCardView caption;
    public final TextView title;
    public final MaterialCardView tag;
    public final MaterialCardView subtitle;

    public CardListBinding(ConstraintLayout root, AppBarBinding2 image, MaterialCardView caption, TextView title, MaterialCardView tag, MaterialCardView subtitle) {
        this.root = root;
        this.image = image;
        this.caption = caption;
        this.title = title;
        this.tag = tag;
        this.subtitle = subtitle;
    }

    @Override
    public View getRoot() {
        return root;
    }
}

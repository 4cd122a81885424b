/*
 * Groups the views of one banner card (a MaterialCardView root, a card view, the title, the image
 * and the publish date) so callers reach them as fields.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class BannerItemBinding implements ViewBinding {
    public final com.google.android.material.card.MaterialCardView root;
    public final com.google.android.material.card.MaterialCardView card;
    public final TextView title;
    public final ImageView image;
    public final TextView publishDate;

    /**
     * Stores the views exactly as passed; nothing here looks them up, so the caller decides which
     * view fills each field.
     */
    public BannerItemBinding(com.google.android.material.card.MaterialCardView root, com.google.android.material.card.MaterialCardView card, TextView title, ImageView image, TextView publishDate) {
        this.root = root;
        this.card = card;
        this.title = title;
        this.image = image;
        this.publishDate = publishDate;
    }

    @Override
    public View getRoot() {
        return root;
    }
}

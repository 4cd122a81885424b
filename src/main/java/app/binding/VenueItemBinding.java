/*
 * Holds a venue list item's views, all supplied by the caller; there is no inflate or bind here,
 * and nothing checks the arguments. getRoot returns the ConstraintLayout passed in as root.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class VenueItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView venueName;
    /**
     * image is a CircularImageView type, not a plain ImageView.
     */
    public final com.mikhaellopez.circularimageview.CircularImageView image;
    public final TextView openingHours;
    public final TextView venueInfo;

    public VenueItemBinding(ConstraintLayout root, TextView venueName, com.mikhaellopez.circularimageview.CircularImageView image, TextView openingHours, TextView venueInfo) {
        this.root = root;
        this.venueName = venueName;
        this.image = image;
        this.openingHours = openingHours;
        this.venueInfo = venueInfo;
    }

    @Override
    public View getRoot() {
        return root;
    }
}

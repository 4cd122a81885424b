/*
 * Binds the county spinner row: bind takes the row view and finds its county text and arrow image
 * by id.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import gov.alvavo.card.R;

/** View binding of the county spinner row of the city selector. */
public final class CitySpinnerBinding implements ViewBinding {
    public final View root;
    public final TextView countyText;
    public final ImageView arrowImage;

    public CitySpinnerBinding(View root, TextView countyText, ImageView arrowImage) {
        this.root = root;
        this.countyText = countyText;
        this.arrowImage = arrowImage;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * The row is stored as a plain View, so any view type containing these ids can be bound;
     * missing ids leave the fields null.
     */
    public static CitySpinnerBinding bind(View view) {
        return new CitySpinnerBinding(view, view.findViewById(R.id.countyText), view.findViewById(R.id.arrowImage));
    }
}

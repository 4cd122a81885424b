/*
 * Looks up the views of the city selector layout in one pass over an existing view; it does not
 * implement ViewBinding and has no inflate, so callers inflate the layout first and then call
 * bind.
 */
package databinding;

import android.view.View;

import gov.alvavo.card.R;

/** View binding of fragment_city_selector. */
public final class CitySelectorLayoutBinding {
    public final View root;
    public final androidx.recyclerview.widget.RecyclerView mainTypeRecyclerView;
    public final android.widget.TextView mainTypeLabel;
    public final android.widget.TextView subTypeLabel;
    public final androidx.constraintlayout.widget.ConstraintLayout dismissArea;
    public final android.widget.TextView countyText;
    public final android.widget.ImageView arrowImage;
    public final android.widget.TextView getValue;

    private CitySelectorLayoutBinding(View v) {
        root = v;
        mainTypeRecyclerView = v.findViewById(R.id.mainTypeRecyclerView);
        mainTypeLabel = v.findViewById(R.id.mainTypeLabel);
        subTypeLabel = v.findViewById(R.id.subTypeLabel);
        dismissArea = v.findViewById(R.id.dismissArea);
        // countyText and arrowImage use the ids that CitySpinnerBinding also reads, but here they
        // are searched from the selector's root, so a view with that id anywhere in the tree can
        // be returned.
        countyText = v.findViewById(R.id.countyText);
        arrowImage = v.findViewById(R.id.arrowImage);
        getValue = v.findViewById(R.id.getValue);
    }

    public View getRoot() {
        return root;
    }

    public static CitySelectorLayoutBinding bind(View view) {
        return new CitySelectorLayoutBinding(view);
    }
}

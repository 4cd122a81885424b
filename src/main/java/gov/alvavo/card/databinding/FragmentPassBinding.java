/*
 * Binds the pass screen: a promotion recycler view plus a no-data image and text, each looked up
 * once from the root at bind time.
 */
package gov.alvavo.card.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import gov.alvavo.card.R;

/** View binding of fragment_pass. */
public final class FragmentPassBinding {
    public final View root;
    public final RecyclerView promoRecyclerView;
    public final ImageView noDataImage;
    public final TextView noDataText;

    /**
     * No visibility is set here; choosing whether the list or the no-data views show is left to
     * the caller.
     */
    private FragmentPassBinding(View v) {
        root = v;
        promoRecyclerView = v.findViewById(R.id.promoRecyclerView);
        noDataImage = v.findViewById(R.id.noDataImage);
        noDataText = v.findViewById(R.id.noDataText);
    }

    public View getRoot() {
        return root;
    }

    public static FragmentPassBinding bind(View view) {
        return new FragmentPassBinding(view);
    }
}

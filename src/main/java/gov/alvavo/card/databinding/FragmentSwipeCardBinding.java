/*
 * Binds the swipe card screen: a MaterialCardView, an add button, title, name and account texts,
 * an image, and the loading, container, empty and card layout views. Each is found once at bind
 * time and kept in a final field.
 */
package gov.alvavo.card.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import gov.alvavo.card.R;

/** View binding of fragment_swipe_card. */
public final class FragmentSwipeCardBinding {
    public final View root;
    public final MaterialCardView swipeCard;
    public final MaterialButton btnAdd;
    public final TextView titleView, nameView, accountView;
    /**
     * loadingView, emptyView and cardLayout are distinct views, and the binding sets no
     * visibility. Switching between the loading, empty and filled states happens outside this
     * class.
     */
    public final View loadingView, cardContainer, emptyView, cardLayout;
    public final ImageView imageView;

    private FragmentSwipeCardBinding(View v) {
        root = v;
        swipeCard = v.findViewById(R.id.swipeCard);
        btnAdd = v.findViewById(R.id.btnAdd);
        titleView = v.findViewById(R.id.titleView);
        nameView = v.findViewById(R.id.nameView);
        accountView = v.findViewById(R.id.accountView);
        loadingView = v.findViewById(R.id.loadingView);
        cardContainer = v.findViewById(R.id.cardContainer);
        emptyView = v.findViewById(R.id.emptyView);
        cardLayout = v.findViewById(R.id.cardLayout);
        imageView = v.findViewById(R.id.imageView);
    }

    public View getRoot() {
        return root;
    }

    public static FragmentSwipeCardBinding bind(View view) {
        return new FragmentSwipeCardBinding(view);
    }
}

package gov.alvavo.card.databinding;

import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import gov.alvavo.card.R;

/** View binding of fragment_swipe_card. */
public final class FragmentSwipeCardBinding {
    public final View root;
    public final MaterialCardView swipeCard;
    public final MaterialButton btnAdd;

    private FragmentSwipeCardBinding(View v) {
        root = v;
        swipeCard = v.findViewById(R.id.swipeCard);
        btnAdd = v.findViewById(R.id.btnAdd);
    }

    public View getRoot() {
        return root;
    }

    public static FragmentSwipeCardBinding bind(View view) {
        return new FragmentSwipeCardBinding(view);
    }
}

/*
 * Looks up the card tab's views once in the constructor and keeps them in public final fields,
 * while the container and login layout are searched again on each getter call.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.card.info.PageIndicator;
import gov.alvavo.card.R;
import gov.alvavo.card.view.InfiniteViewPager;

/** View binding of fragment_card (the card tab); callers name the pagers and the title two ways each. */
public final class CardBinding {
    public final View rootView, placeholderView;
    public final InfiniteViewPager cardPager, infiniteViewPager;
    public final ViewPager infoPager, viewPager;
    public final TextView cardNameText, titleView, unitText;
    public final ImageView cardImageView;
    public final PageIndicator pageIndicator;

    private CardBinding(View v) {
        rootView = v;
        placeholderView = v.findViewById(R.id.placeholderView);
        // Chained assignment makes both names point to the same InfiniteViewPager, so state set
        // through one is seen through the other.
        cardPager = infiniteViewPager = v.findViewById(R.id.cardPager);
        infoPager = viewPager = v.findViewById(R.id.infoPager);
        cardNameText = titleView = v.findViewById(R.id.cardNameText);
        unitText = v.findViewById(R.id.unitText);
        cardImageView = v.findViewById(R.id.cardImageView);
        pageIndicator = v.findViewById(R.id.pageIndicator);
    }

    public View getRoot() {
        return rootView;
    }

    /**
     * Only entry point; it wraps a view already inflated elsewhere, and any id missing from that
     * view leaves its field null.
     */
    public static CardBinding bind(View v) {
        return new CardBinding(v);
    }
    /**
     * Runs findViewById on every call rather than caching, so it returns null whenever the view
     * has no container id.
     */
    public View getContainer() { return rootView.findViewById(R.id.container); }
    public View getLoginLayout() { return rootView.findViewById(R.id.loginLayout); }
}

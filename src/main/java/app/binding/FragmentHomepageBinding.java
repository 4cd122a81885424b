/*
 * Holds the views of the home tab's fragment_homepage layout, found once by id when bind calls the
 * private constructor. Most fields are typed as plain View, so only the text, image, list, scroll
 * and button fields get a type check. Nothing is validated, and a missing id simply leaves its
 * field null.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import gov.alvavo.card.R;

/** View binding of fragment_homepage (the home tab). */
public final class FragmentHomepageBinding {
    public final View rootView;
    public final NestedScrollView scrollView;
    /**
     * These comma-declared final fields are each assigned in the constructor. Adding a name here
     * without an assignment there fails to compile.
     */
    public final TextView toolbarTitle, totalText, inputPageText, jumpToText, scanText, emptySubscriptionText, proxyText;
    public final View totalLayout, inputPageLayout, jumpToLayout, shortcutLayout, walletLayout, apnCard, eventCard;
    public final View actionLayout, actionCard, layoutAction, bannerLayout, newsLayout, proxyLayout;
    public final View subscriptionHeader, emptySubscriptionLayout;
    public final ImageView storeImage;
    public final RecyclerView banner, subscriptionList;
    public final ExtendedFloatingActionButton floatingButton;

    /**
     * Each assignment casts to its field's type, so a TextView field bound to a view of another
     * class throws ClassCastException when the binding is built.
     */
    private FragmentHomepageBinding(View v) {
        rootView = v;
        scrollView = v.findViewById(R.id.scrollView);
        toolbarTitle = v.findViewById(R.id.toolbarTitle);
        totalText = v.findViewById(R.id.totalText);
        inputPageText = v.findViewById(R.id.inputPageText);
        jumpToText = v.findViewById(R.id.jumpToText);
        scanText = v.findViewById(R.id.scanText);
        emptySubscriptionText = v.findViewById(R.id.emptySubscriptionText);
        proxyText = v.findViewById(R.id.proxyText);
        totalLayout = v.findViewById(R.id.totalLayout);
        inputPageLayout = v.findViewById(R.id.inputPageLayout);
        jumpToLayout = v.findViewById(R.id.jumpToLayout);
        shortcutLayout = v.findViewById(R.id.shortcutLayout);
        walletLayout = v.findViewById(R.id.walletLayout);
        apnCard = v.findViewById(R.id.apnCard);
        eventCard = v.findViewById(R.id.eventCard);
        actionLayout = v.findViewById(R.id.actionLayout);
        actionCard = v.findViewById(R.id.actionCard);
        layoutAction = v.findViewById(R.id.layoutAction);
        bannerLayout = v.findViewById(R.id.bannerLayout);
        newsLayout = v.findViewById(R.id.newsLayout);
        proxyLayout = v.findViewById(R.id.proxyLayout);
        subscriptionHeader = v.findViewById(R.id.subscriptionHeader);
        emptySubscriptionLayout = v.findViewById(R.id.emptySubscriptionLayout);
        storeImage = v.findViewById(R.id.storeImage);
        // The banner field is bound to the newsList id, so code that reads banner gets that list.
        banner = v.findViewById(R.id.newsList);
        subscriptionList = v.findViewById(R.id.subscriptionList);
        floatingButton = v.findViewById(R.id.floatingButton);
    }

    public View getRoot() {
        return rootView;
    }

    public static FragmentHomepageBinding bind(View view) {
        return new FragmentHomepageBinding(view);
    }
}

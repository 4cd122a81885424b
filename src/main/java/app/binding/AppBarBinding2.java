/*
 * Builds an app-bar binding from an already inflated AppBarLayout. bind looks up the required
 * children one by one and either builds the binding or throws, naming the first id it could not
 * find. The binding keeps the toolbar, the logo and menu image views and the title text view, and
 * exposes them through public fields and a few getters.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;

import gov.alvavo.card.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** @noinspection ALL*/
public final class AppBarBinding2 implements ViewBinding {
    // Layout variant this binding was created for
    public final int variant;
    public final AppBarLayout appBar;
    public final Toolbar toolbar;
    public final ImageView logoView;
    public final ImageView menuView;
    public final TextView titleView;
    public AppBarBinding2(AppBarLayout rootView, Toolbar toolbar, ImageView logoView,
            ImageView menuView, TextView titleView, int variant) {
        this.variant = variant;
        this.appBar = rootView;
        this.toolbar = toolbar;
        this.logoView = logoView;
        this.menuView = menuView;
        this.titleView = titleView;
    }

    @Override
    public final View getRoot() {
        switch (variant) {
            case 0:
                return appBar;
            default:
                return appBar;
        }
    }

    /**
     * Every binding built here gets variant 0; callers needing another variant must use the
     * constructor.
     */
    public static AppBarBinding2 bind(View view) {
        int id;
        // Each failed lookup breaks out of this labelled block with id still set to the id that
        // failed, so the code after the block reports that exact view; for example, if the toolbar
        // is found but toolbarImageView is not, the message names toolbarImageView.
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(view, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.toolbarImageView;
            ImageView logoView = ViewBindings.findChildViewById(view, id);
            if (logoView == null) {
                break missingId;
            }

            id = R.id.toolbarMenuImageView;
            ImageView menuView = ViewBindings.findChildViewById(view, id);
            if (menuView == null) {
                break missingId;
            }

            // This view must be present for bind to succeed, even though it is not passed to the
            // constructor.
            id = R.id.toolbarNCEditText;
            TextView eidNoView = ViewBindings.findChildViewById(view, id);
            if (eidNoView == null) {
                break missingId;
            }

            id = R.id.toolbarTitleTextView;
            TextView titleView = ViewBindings.findChildViewById(view, id);
            if (titleView == null) {
                break missingId;
            }

            // Reached only when all five lookups succeeded; the cast assumes the bound view itself
            // is an AppBarLayout, and a ClassCastException is thrown otherwise.
            return new AppBarBinding2((AppBarLayout) view, toolbar, logoView, menuView,
                    titleView, 0);
        }
        // getResourceName turns the numeric id left over from the failed step into its readable
        // resource name for the exception message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    public TextView getTitleText() { return titleView; }
    /**
     * Returns the menu image view (toolbarMenuImageView), not a card.
     */
    public ImageView getCardView() { return menuView; }
    public AppBarLayout getHeaderLayout() { return appBar; }
}

/*
 * Builds a nested binding for a card row: the root MaterialCardView supplies the outer views, and
 * a top-right badge container supplies the inner ones. Lookups run in a fixed order, and the first
 * missing id throws a NullPointerException whose text is that id's resource name. The inner views
 * are searched starting from the badge container, then wrapped in a CardListBinding that becomes
 * the last argument of the ActivityContentBinding. Both the views that are passed on and the ones
 * that are only checked are required, so a layout must carry every id listed here.
 */
package app.adapter;

import gov.alvavo.card.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import app.binding.ActivityContentBinding;
import app.binding.CardListBinding;
import app.event.SystemUtils;

public final class CardViewHolder extends RecyclerView.ViewHolder {
    public final ActivityContentBinding binding;

    public CardViewHolder(View view) {
        super(view);
        // barrierLeft is checked for presence but is not one of the views handed to the binding;
        // removing it from the layout still breaks construction.
        int viewId = R.id.barrierLeft;
        TextView leftBarrier = SystemUtils.findViewByIdRecursive(view, R.id.barrierLeft);
        if (leftBarrier == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        viewId = R.id.barrierRight;
        TextView rightBarrier = SystemUtils.findViewByIdRecursive(view, R.id.barrierRight);
        if (rightBarrier == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        // bottomLabel is typed as a ConstraintLayout here, so a layout using another view class
        // for that id fails with ClassCastException at assignment.
        viewId = R.id.bottomLabel;
        ConstraintLayout bottomLabelLayout = SystemUtils.findViewByIdRecursive(view, R.id.bottomLabel);
        if (bottomLabelLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        viewId = R.id.bottomText;
        TextView bottomTextView = SystemUtils.findViewByIdRecursive(view, R.id.bottomText);
        if (bottomTextView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        viewId = R.id.buttonText;
        TextView buttonTextView = SystemUtils.findViewByIdRecursive(view, R.id.buttonText);
        if (buttonTextView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        viewId = R.id.cardIcon;
        ImageView iconView = SystemUtils.findViewByIdRecursive(view, R.id.cardIcon);
        if (iconView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        viewId = R.id.cardLabel;
        TextView labelTextView = SystemUtils.findViewByIdRecursive(view, R.id.cardLabel);
        if (labelTextView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        // topLayout is likewise required, yet it is not passed on to either binding.
        viewId = R.id.topLayout;
        ConstraintLayout topLayout = SystemUtils.findViewByIdRecursive(view, R.id.topLayout);
        if (topLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        // The badge container is looked up from the root; it must exist before its children can be
        // searched.
        viewId = R.id.topRightBadge;

        View topRightBadgeView = SystemUtils.findViewByIdRecursive(view, R.id.topRightBadge);
        if (topRightBadgeView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        // A separate id variable tracks the inner lookups, and their error messages are built from
        // the container's resources.
        int badgeId = R.id.badge;
        // From here on, lookups start at topRightBadgeView rather than at the root view.
        ImageView badgeView = SystemUtils.findViewByIdRecursive(topRightBadgeView, R.id.badge);
        if (badgeView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(topRightBadgeView.getResources().getResourceName(badgeId)));
        }

        badgeId = R.id.divider;
        View dividerView = SystemUtils.findViewByIdRecursive(topRightBadgeView, R.id.divider);
        if (dividerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(topRightBadgeView.getResources().getResourceName(badgeId)));
        }

        badgeId = R.id.image;
        ImageView imageView = SystemUtils.findViewByIdRecursive(topRightBadgeView, R.id.image);
        if (imageView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(topRightBadgeView.getResources().getResourceName(badgeId)));
        }

        badgeId = R.id.badgeLogo;
        View logoView = SystemUtils.findViewByIdRecursive(topRightBadgeView, R.id.badgeLogo);
        if (logoView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(topRightBadgeView.getResources().getResourceName(badgeId)));
        }

        badgeId = R.id.badgeSelector;
        ImageView selectorView = SystemUtils.findViewByIdRecursive(topRightBadgeView, R.id.badgeSelector);
        if (selectorView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(topRightBadgeView.getResources().getResourceName(badgeId)));
        }

        // The badge container must be a ConstraintLayout for this cast; its five children go in
        // lookup order: badge, divider, image, logo, selector.
        CardListBinding cardListBinding = new CardListBinding(
            (ConstraintLayout) topRightBadgeView,
            badgeView,
            dividerView,
            imageView,
            logoView,
            selectorView
        );

        // Argument order must match the ActivityContentBinding constructor: root card, right
        // barrier, bottom label layout, bottom text, button text, icon, label, then the nested
        // badge binding. The root must be a MaterialCardView or the cast throws.
        binding = new ActivityContentBinding(
            (MaterialCardView) view,
            rightBarrier,
            bottomLabelLayout,
            bottomTextView,
            buttonTextView,
            iconView,
            labelTextView,
            cardListBinding
        );
    }
}

/*
 * Checks an image card row for a button card, its divider, a card image in a frame, an image
 * label, a logo, a borderless card image and a right label. It then wraps the root and five of
 * those views into a CardListBinding. Lookups stop at the first missing id with a
 * NullPointerException naming that id's resource.
 */
package app.adapter;

import gov.alvavo.card.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import app.binding.CardListBinding;
import app.event.SystemUtils;

public final class ImageCardViewHolder extends RecyclerView.ViewHolder {
    public final CardListBinding binding;

    public ImageCardViewHolder(View view) {
        super(view);
        // The button id is typed as a MaterialCardView, so the binding gets a card rather than a
        // plain button widget.
        int viewId = R.id.button;
        MaterialCardView buttonCardView = SystemUtils.findViewByIdRecursive(view, R.id.button);
        if (buttonCardView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        // The divider, image label and borderless image must exist, but they are not handed to the
        // binding.
        viewId = R.id.buttonDivider;
        ImageView dividerImageView = SystemUtils.findViewByIdRecursive(view, R.id.buttonDivider);
        if (dividerImageView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        viewId = R.id.cardImage;
        ImageView imageView = SystemUtils.findViewByIdRecursive(view, R.id.cardImage);
        if (imageView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        // viewId is set before each lookup; keeping that order makes the error text match the
        // failing id.
        viewId = R.id.imageFrame;
        MaterialCardView imageFrameCardView = SystemUtils.findViewByIdRecursive(view, R.id.imageFrame);
        if (imageFrameCardView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        viewId = R.id.imageLabel;
        TextView imageLabelTextView = SystemUtils.findViewByIdRecursive(view, R.id.imageLabel);
        if (imageLabelTextView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        viewId = R.id.cardLogo;
        ImageView logoView = SystemUtils.findViewByIdRecursive(view, R.id.cardLogo);
        if (logoView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        // noBorderCard must be an ImageView in the layout, otherwise the assignment throws
        // ClassCastException.
        viewId = R.id.noBorderCard;
        ImageView noBorderCardView = SystemUtils.findViewByIdRecursive(view, R.id.noBorderCard);
        if (noBorderCardView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        viewId = R.id.rightLabel;
        TextView rightLabel = SystemUtils.findViewByIdRecursive(view, R.id.rightLabel);
        if (rightLabel == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        // Argument order is root, button card, image, image frame, logo, right label; the root
        // must be a ConstraintLayout or the cast throws ClassCastException.
        binding = new CardListBinding(
                (ConstraintLayout) view,
                buttonCardView,
                imageView,
                imageFrameCardView,
                logoView,
                rightLabel
        );
    }
}

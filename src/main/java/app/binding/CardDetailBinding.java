/*
 * Binds the card-detail layout. bind requires eight child ids in a fixed order and throws as soon
 * as one is missing, and it keeps six of the views, the root included, in the binding. inflate
 * creates the layout, optionally attaches it to a parent itself, and then goes through bind, so
 * the binding is built the same way on either path.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import gov.alvavo.card.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** @noinspection ALL*/
public final class CardDetailBinding implements ViewBinding {
    public final ImageView imageView;
    public final MaterialCardView cardView;
    public final ConstraintLayout layout;
    /**
     * Holds the view with id cardDetailPageTitleTextView; getSubtitleView returns it.
     */
    public final TextView pageTitleTextView;
    /**
     * Holds the view with id titleTextView; getTitleView returns it.
     */
    public final TextView text;
    public final ConstraintLayout rootView;
    public CardDetailBinding(ConstraintLayout rootView, TextView pageTitleTextView,
            ConstraintLayout layout, MaterialCardView cardView, ImageView imageView,
            TextView text) {
        this.rootView = rootView;
        this.pageTitleTextView = pageTitleTextView;
        this.layout = layout;
        this.cardView = cardView;
        this.imageView = imageView;
        this.text = text;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * Lookups run top to bottom, and the id of the first missing view is left in id for the error
     * message.
     */
    public static CardDetailBinding bind(View view) {
        int id;
        missingId: {
            id = R.id.cardDetailPageTitleTextView;
            TextView cardDetailPageTitleTextView = ViewBindings.findChildViewById(view, id);
            if (cardDetailPageTitleTextView == null) {
                break missingId;
            }

            // The divider and tipTextView are required to be present, but they are not passed to
            // the constructor.
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(view, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.iconImageView;
            ImageView iconImageView = ViewBindings.findChildViewById(view, id);
            if (iconImageView == null) {
                break missingId;
            }

            id = R.id.cardDetailSponsoredLayout;
            ConstraintLayout cardDetailSponsoredLayout = ViewBindings.findChildViewById(view, id);
            if (cardDetailSponsoredLayout == null) {
                break missingId;
            }

            id = R.id.cardDetailSponsoredMaterialCardView;
            MaterialCardView cardDetailSponsoredMaterialCardView = ViewBindings.findChildViewById(view, id);
            if (cardDetailSponsoredMaterialCardView == null) {
                break missingId;
            }

            id = R.id.cardDetailSponsoredRightImageView;
            ImageView cardDetailSponsoredRightImageView = ViewBindings.findChildViewById(view, id);
            if (cardDetailSponsoredRightImageView == null) {
                break missingId;
            }

            id = R.id.tipTextView;
            TextView tipTextView = ViewBindings.findChildViewById(view, id);
            if (tipTextView == null) {
                break missingId;
            }

            id = R.id.titleTextView;
            TextView titleTextView = ViewBindings.findChildViewById(view, id);
            if (titleTextView == null) {
                break missingId;
            }

            // The sponsored layout, card view and right image view fill layout, cardView and
            // imageView, and titleTextView fills text.
            return new CardDetailBinding((ConstraintLayout) view, cardDetailPageTitleTextView,
                    cardDetailSponsoredLayout, cardDetailSponsoredMaterialCardView,
                    cardDetailSponsoredRightImageView, titleTextView);
        }
        // Converts the id that failed into its resource name, for example the name of
        // iconImageView when only that view is absent.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    public MaterialCardView getCard() { return cardView; }
    public TextView getSubtitleView() { return pageTitleTextView; }
    public TextView getTitleView() { return text; }
    public static CardDetailBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // The parent is passed so that layout params are resolved against it, but attach is false
        // so that attaching is left to the step below.
        View view = inflater.inflate(gov.alvavo.card.R.layout.card_detail, parent, false);
        if (attachToParent) {
            // Throws NullPointerException when attachToParent is true and parent is null.
            parent.addView(view);
        }
        return bind(view);
    }
}

/*
 * Holds an image card row whose constructor checks five child ids in a fixed order, each only
 * after the previous one was found. It then wraps the root, cast to ConstraintLayout, and four of
 * those views in a CardBinding2. The first null lookup makes it throw NullPointerException naming
 * that id.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.makeramen.roundedimageview.RoundedImageView;

import app.binding.CardBinding2;
import app.event.SystemUtils;

public final class CardImageHolder extends RecyclerView.ViewHolder {

    public final CardBinding2 binding;

    public CardImageHolder(View view) {
        super(view);
        // Id of the view being looked up, reported if it is missing
        int missingId = 2131362912;
        View childView = SystemUtils.findChildViewById(view, 2131362912);
        if (childView != null) {
            missingId = 2131363238;
            // This view is only checked to exist and is not stored in the binding.
            if (SystemUtils.findChildViewById(view, 2131363238) != null) {
                missingId = 2131363421;
                RoundedImageView image = (RoundedImageView) SystemUtils.findChildViewById(view, 2131363421);
                if (image != null) {
                    missingId = 2131363422;
                    MaterialCardView card = (MaterialCardView) SystemUtils.findChildViewById(view, 2131363422);
                    if (card != null) {
                        missingId = 2131364305;
                        TextView title = (TextView) SystemUtils.findChildViewById(view, 2131364305);
                        if (title != null) {
                            // Unlike the guide variant, the card here is a child found by id, not
                            // the root. The root must be a ConstraintLayout for this cast to
                            // succeed.
                            this.binding = new CardBinding2((ConstraintLayout) view, childView, image, card, title);
                            return;
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

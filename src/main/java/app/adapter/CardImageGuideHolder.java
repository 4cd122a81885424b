/*
 * Holds one card row for a RecyclerView and binds its child views once, when it is constructed.
 * The constructor looks up five child ids in a fixed order, and each lookup runs only if the
 * previous one found a view. The views it keeps go into a CardBinding2. If any lookup returns
 * null, it throws NullPointerException with that id's resource name, so no partly filled binding
 * is ever built.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.makeramen.roundedimageview.RoundedImageView;

import app.binding.CardBinding2;
import app.event.SystemUtils;

public final class CardImageGuideHolder extends RecyclerView.ViewHolder {

    public final CardBinding2 binding;

    public CardImageGuideHolder(View view) {
        super(view);
        // Id of the view being looked up, reported if it is missing
        int missingId = 2131362517;
        TextView textView = (TextView) SystemUtils.findChildViewById(view, 2131362517);
        if (textView != null) {
            missingId = 2131362610;
            // This view and the Guideline below are only checked to exist. Neither one is passed
            // to the binding.
            if (SystemUtils.findChildViewById(view, 2131362610) != null) {
                missingId = 2131362874;
                if ((Guideline) SystemUtils.findChildViewById(view, 2131362874) != null) {
                    missingId = 2131363421;
                    RoundedImageView image = (RoundedImageView) SystemUtils.findChildViewById(view, 2131363421);
                    if (image != null) {
                        // The root itself must be a MaterialCardView, or this cast throws
                        // ClassCastException. The root fills both the root slot and the card slot
                        // of the binding.
                        MaterialCardView card = (MaterialCardView) view;
                        missingId = 2131364305;
                        TextView title = (TextView) SystemUtils.findChildViewById(view, 2131364305);
                        if (title != null) {
                            this.binding = new CardBinding2(card, textView, image, card, title, 12);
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

/*
 * Builds an ImageTextBinding for an info row from its root, a first app text, an icon image and an
 * info text. Seven ids are required and checked in order; the first missing one throws a
 * NullPointerException with its resource name. Only three of the looked-up views, plus the root,
 * end up in the binding.
 */
package app.adapter;

import gov.alvavo.card.R;
import app.binding.ImageTextBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import app.event.SystemUtils;

public final class InfoViewHolder extends RecyclerView.ViewHolder {
    public final ImageTextBinding binding;

    public InfoViewHolder(View view) {
        super(view);
        // viewId tracks the id being checked so that a failure message names it; it must be
        // updated before each lookup.
        int viewId = R.id.appInfo1;
        TextView appInfo1 = SystemUtils.findViewByIdRecursive(view, R.id.appInfo1);
        if (appInfo1 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        viewId = R.id.iconImage;
        // The local named iconFrame holds the iconImage ImageView; the MaterialCardView with the
        // iconFrame id is held in iconFrameCard.
        ImageView iconFrame = SystemUtils.findViewByIdRecursive(view, R.id.iconImage);
        if (iconFrame == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        // The frame card, guideline, right selector image and tip zone are only checked; none of
        // them reaches the binding.
        viewId = R.id.iconFrame;
        MaterialCardView iconFrameCard = SystemUtils.findViewByIdRecursive(view, R.id.iconFrame);
        if (iconFrameCard == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        viewId = R.id.infoText1;
        TextView infoText1 = SystemUtils.findViewByIdRecursive(view, R.id.infoText1);
        if (infoText1 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        viewId = R.id.midBarrier;
        Guideline midBarrier = SystemUtils.findViewByIdRecursive(view, R.id.midBarrier);
        if (midBarrier == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        viewId = R.id.rightSelectorImage;
        ImageView rightSelectorImage = SystemUtils.findViewByIdRecursive(view, R.id.rightSelectorImage);
        if (rightSelectorImage == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        viewId = R.id.tipZone;
        View tipZone = SystemUtils.findViewByIdRecursive(view, R.id.tipZone);
        if (tipZone == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        // The root must be a ConstraintLayout; arguments follow the ImageTextBinding constructor
        // order: root, app text, icon image, info text.
        binding = new ImageTextBinding(((ConstraintLayout) view), appInfo1, iconFrame, infoText1);

    }
}

/*
 * Holds a list row with an icon in a card frame, two labels, a radio button and a tag. The
 * constructor checks nine ids in order and throws a NullPointerException with the first missing
 * id's resource name. It then wraps the root, five of the views and a fixed number into a
 * CardListBinding.
 */
package app.adapter;

import gov.alvavo.card.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.radiobutton.MaterialRadioButton;

import app.binding.CardListBinding;
import app.event.SystemUtils;

/**
 * Extending BaseViewHolder rather than RecyclerView.ViewHolder directly lets code typed to
 * BaseViewHolder accept this holder.
 */
public final class GuidelineViewHolder extends BaseViewHolder {
    public final CardListBinding binding;

    public GuidelineViewHolder(View view) {
        super(view);
        int viewId = R.id.iconImage;
        ImageView iconView = SystemUtils.findViewByIdRecursive(view, R.id.iconImage);
        if (iconView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        // The icon frame, text barrier, guideline and tip zone must exist, but they are not passed
        // to the binding.
        viewId = R.id.iconFrame;
        MaterialCardView iconFrameCardView = SystemUtils.findViewByIdRecursive(view, R.id.iconFrame);
        if (iconFrameCardView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        viewId = R.id.infoText1;
        TextView labelTextView = SystemUtils.findViewByIdRecursive(view, R.id.infoText1);
        if (labelTextView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        viewId = R.id.second_label;
        TextView secondLabelTextView = SystemUtils.findViewByIdRecursive(view, R.id.second_label);
        if (secondLabelTextView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        // storeItem must be a MaterialRadioButton in the layout; the binding receives it after the
        // second label.
        viewId = R.id.storeItem;
        MaterialRadioButton storeItemRadioButton = SystemUtils.findViewByIdRecursive(view, R.id.storeItem);
        if (storeItemRadioButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        viewId = R.id.tag;
        TextView tagTextView = SystemUtils.findViewByIdRecursive(view, R.id.tag);
        if (tagTextView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        // textBarrier is assigned to a TextView, so the view with that id must be a TextView or
        // the assignment fails with ClassCastException.
        viewId = R.id.textBarrier;
        TextView textBarrierTextView = SystemUtils.findViewByIdRecursive(view, R.id.textBarrier);
        if (textBarrierTextView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        viewId = R.id.midBarrier;
        Guideline midBarrier = SystemUtils.findViewByIdRecursive(view, R.id.midBarrier);
        if (midBarrier == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        viewId = R.id.tipZone;
        View tipZoneView = SystemUtils.findViewByIdRecursive(view, R.id.tipZone);
        if (tipZoneView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        // The root must be a ConstraintLayout. Argument order is root, icon, first label, second
        // label, radio button, tag, then the literal 14, which is passed as is.
        binding = new CardListBinding(
            (ConstraintLayout) view,
            iconView,
            labelTextView,
            secondLabelTextView,
            storeItemRadioButton,
            tagTextView,
            14
        );
    }
}

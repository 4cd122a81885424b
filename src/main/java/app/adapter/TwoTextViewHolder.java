/*
 * Builds a CardBinding2 for a row with a left text, a right sub-text and a top label pair, after
 * checking six ids in order. A missing id throws a NullPointerException carrying its resource
 * name. The two top zone views are required, though they are not passed on.
 */
package app.adapter;

import gov.alvavo.card.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.CardBinding2;
import app.event.SystemUtils;

public final class TwoTextViewHolder extends RecyclerView.ViewHolder {
    public final CardBinding2 binding;

    public TwoTextViewHolder(View view) {
        super(view);
        // leftBarrier is a TextView here and must be one in the layout, or the assignment throws
        // ClassCastException.
        int viewId = R.id.leftBarrier;
        TextView leftBarrier = SystemUtils.findViewByIdRecursive(view, R.id.leftBarrier);
        if (leftBarrier == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        // The local rightSubText holds the infoText2 view.
        viewId = R.id.infoText2;
        TextView rightSubText = SystemUtils.findViewByIdRecursive(view, R.id.infoText2);
        if (rightSubText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        viewId = R.id.topBottomLabel;
        TextView topBottomLabel = SystemUtils.findViewByIdRecursive(view, R.id.topBottomLabel);
        if (topBottomLabel == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        viewId = R.id.topBottomLabelSub;
        TextView topBottomLabelSub = SystemUtils.findViewByIdRecursive(view, R.id.topBottomLabelSub);
        if (topBottomLabelSub == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        // topZone and topZoneTag are typed as plain Views, so any view class satisfies these two
        // checks.
        viewId = R.id.topZone;
        View topZone = SystemUtils.findViewByIdRecursive(view, R.id.topZone);
        if (topZone == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        viewId = R.id.topZoneTag;
        View topZoneTag = SystemUtils.findViewByIdRecursive(view, R.id.topZoneTag);
        if (topZoneTag == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        // Casting to ViewGroup and View only steers the choice of constructor overload. The order
        // is root, left text, right sub-text, top label, its sub label, then the literal 16.
        binding = new CardBinding2(
            (ViewGroup) ((ConstraintLayout) view),
            (View) leftBarrier,
            rightSubText,
            topBottomLabel,
            topBottomLabelSub,
            16
        );
    }
}

/*
 * Builds a SummaryBinding for a row with two app texts and an info text, after checking six ids in
 * order. The first missing id throws a NullPointerException with its resource name. The left image
 * and the two top zone views are required but are left out of the binding.
 */
package app.adapter;

import gov.alvavo.card.R;
import app.binding.SummaryBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.event.SystemUtils;

public final class TwoLabelViewHolder extends RecyclerView.ViewHolder {
    public final SummaryBinding binding;

    public TwoLabelViewHolder(View view) {
        super(view);
        // viewId is updated before each lookup so that the exception text names the id that was
        // not found.
        int viewId = R.id.appText;
        TextView appTextView = SystemUtils.findViewByIdRecursive(view, R.id.appText);
        if (appTextView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        viewId = R.id.appText2;
        TextView appTextView2 = SystemUtils.findViewByIdRecursive(view, R.id.appText2);
        if (appTextView2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        viewId = R.id.infoText2;
        TextView infoTextView2 = SystemUtils.findViewByIdRecursive(view, R.id.infoText2);
        if (infoTextView2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        // midBarrierLeft must be an ImageView in the layout, or the assignment throws
        // ClassCastException.
        viewId = R.id.midBarrierLeft;
        ImageView midBarrierLeft = SystemUtils.findViewByIdRecursive(view, R.id.midBarrierLeft);
        if (midBarrierLeft == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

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

        // The root must be a ConstraintLayout. Arguments go root, first app text, second app text,
        // info text, then the literal 0 as given.
        binding = new SummaryBinding(((ConstraintLayout) view), appTextView, appTextView2, infoTextView2, 0);

    }
}

/*
 * Builds an AppBarBinding for a balance row with a title, a balance group, a price label and unit,
 * a guideline, a selector, store unit text and count, a logo and a tag text. Each required id is
 * looked up in turn, and the first missing one throws a NullPointerException carrying its resource
 * name. The views are wrapped only after every check passes, so a half-built binding is never
 * stored.
 */
package app.adapter;

import gov.alvavo.card.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.AppBarBinding;
import app.event.SystemUtils;

public final class GroupViewHolder extends RecyclerView.ViewHolder {
    public final AppBarBinding binding;

    public GroupViewHolder(View view) {
        super(view);
        // viewId holds the id currently being checked, so getResourceName reports the right one if
        // the lookup returns null.
        int viewId = R.id.card_title;
        TextView cardTitle = SystemUtils.findViewByIdRecursive(view, R.id.card_title);
        if (cardTitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        // curBalGroup is a ConstraintLayout Group, which controls the visibility of a set of views
        // as one, and it is passed into the binding.
        viewId = R.id.curBalGroup;
        Group curBalGroup = SystemUtils.findViewByIdRecursive(view, R.id.curBalGroup);
        if (curBalGroup == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        viewId = R.id.curPriceLabel;
        TextView curPriceLabel = SystemUtils.findViewByIdRecursive(view, R.id.curPriceLabel);
        if (curPriceLabel == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        viewId = R.id.curPriceUnit;
        TextView curPriceUnit = SystemUtils.findViewByIdRecursive(view, R.id.curPriceUnit);
        if (curPriceUnit == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        // The guideline and the storeUnit text are required by these checks but are not arguments
        // to AppBarBinding.
        viewId = R.id.curPriceBal;
        Guideline curPriceBal = SystemUtils.findViewByIdRecursive(view, R.id.curPriceBal);
        if (curPriceBal == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        viewId = R.id.selector;
        ImageView selector = SystemUtils.findViewByIdRecursive(view, R.id.selector);
        if (selector == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        viewId = R.id.storeUnit;
        TextView storeUnit = SystemUtils.findViewByIdRecursive(view, R.id.storeUnit);
        if (storeUnit == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        viewId = R.id.storeUnitCount;
        TextView storeUnitCount = SystemUtils.findViewByIdRecursive(view, R.id.storeUnitCount);
        if (storeUnitCount == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        viewId = R.id.logo;
        ImageView logo = SystemUtils.findViewByIdRecursive(view, R.id.logo);
        if (logo == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        viewId = R.id.eTag;
        TextView eTag = SystemUtils.findViewByIdRecursive(view, R.id.eTag);
        if (eTag == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        // Arguments go in the order the AppBarBinding constructor expects: root, title, group,
        // price label, price unit, selector, unit count, logo, tag. The root must be a
        // ConstraintLayout or the cast throws.
        binding = new AppBarBinding(((ConstraintLayout) view), cardTitle, curBalGroup, curPriceLabel, curPriceUnit, selector, storeUnitCount, logo, eTag);

    }
}

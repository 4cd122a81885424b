/*
 * Builds a CardBinding2 for a radio list row holding a radio button, a text input, a label, a logo
 * and a top label. Each id is checked in order, and the first missing one throws a
 * NullPointerException naming its resource. Four of the five views, after the root, go into the
 * binding.
 */
package app.adapter;

import gov.alvavo.card.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.TextInputEditText;

import app.binding.CardBinding2;
import app.event.SystemUtils;

public final class RadioViewHolder extends BaseViewHolder {
    public final CardBinding2 binding;

    public RadioViewHolder(View view) {
        super(view);
        // The local named leftBarrierButton holds the storeItem radio button.
        int viewId = R.id.storeItem;
        MaterialRadioButton leftBarrierButton = SystemUtils.findViewByIdRecursive(view, R.id.storeItem);
        if (leftBarrierButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        viewId = R.id.radioListAction;
        // radioListAction must be a TextInputEditText in the layout, otherwise the assignment
        // throws ClassCastException.
        TextInputEditText radioListActionEditText = SystemUtils.findViewByIdRecursive(view, R.id.radioListAction);
        if (radioListActionEditText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        viewId = R.id.radioListLabel;
        TextView radioListLabelTextView = SystemUtils.findViewByIdRecursive(view, R.id.radioListLabel);
        if (radioListLabelTextView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        viewId = R.id.radioListLogo;
        ImageView radioListLogoView = SystemUtils.findViewByIdRecursive(view, R.id.radioListLogo);
        if (radioListLogoView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        // radioTopLabel is required but is not passed to the binding.
        viewId = R.id.radioTopLabel;
        TextView radioTopLabel = SystemUtils.findViewByIdRecursive(view, R.id.radioTopLabel);
        if (radioTopLabel == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        // The casts to ViewGroup and View only pick which CardBinding2 overload applies. The order
        // is root, radio button, text input, label, logo, then the literal 11.
        binding = new CardBinding2(
            (ViewGroup) ((ConstraintLayout) view),
            (View) leftBarrierButton,
            radioListActionEditText,
            radioListLabelTextView,
            radioListLogoView,
            11
        );
    }
}

/*
 * Builds the RecyclerView holder for a card item: the constructor looks up four required child
 * views under the root in a fixed order. When all of them are present, it wraps the root card and
 * its body container in an ImageFrameBinding; otherwise it throws.
 */
package app.ui.main;

import app.binding.ImageFrameBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import app.event.SystemUtils;

import gov.alvavo.card.R;

public final class CardViewHolder extends RecyclerView.ViewHolder {
  public final ImageFrameBinding binding;

  public CardViewHolder(View rootView) {
    super(rootView);

    // id always holds the ID being checked, so the exception below names the first view that was
    // not found.
    int id = R.id.actionText;
    ImageView actionText = (ImageView) SystemUtils.findViewByIdRecursive(rootView, R.id.actionText);
    if (actionText != null) {
      id = R.id.bodyContainer;
      ConstraintLayout bodyContainer = (ConstraintLayout) SystemUtils.findViewByIdRecursive(rootView, R.id.bodyContainer);
      if (bodyContainer != null) {
        id = R.id.editActionContainer;
        TextView editActionContainer = (TextView) SystemUtils.findViewByIdRecursive(rootView, R.id.editActionContainer);
        if (editActionContainer != null) {
          id = R.id.editActionText;
          TextView editActionText = (TextView) SystemUtils.findViewByIdRecursive(rootView, R.id.editActionText);
          if (editActionText != null) {
            // The root itself must be a MaterialCardView; any other root type fails this cast with
            // ClassCastException.
            this.binding = new ImageFrameBinding((MaterialCardView) rootView, bodyContainer);
            return;
          }
        }
      }
    }

    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Builds the RecyclerView holder for a detail row: five child views are looked up under the root
 * in order. Only if every one is found are they bundled with the root card into a
 * NotificationRowBinding; otherwise the constructor throws.
 */
package app.ui.main;

import app.binding.NotificationRowBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import app.event.SystemUtils;

import gov.alvavo.card.R;

public final class DetailViewHolder extends RecyclerView.ViewHolder {
  public final NotificationRowBinding binding;

  public DetailViewHolder(View rootView) {
    super(rootView);

    // Each step assigns id before its lookup, so the message built below names exactly the first
    // missing view.
    int id = R.id.card_date;
    TextView cardDate = (TextView) SystemUtils.findViewByIdRecursive(rootView, R.id.card_date);
    if (cardDate != null) {
      id = R.id.card_description;
      TextView cardDescription = (TextView) SystemUtils.findViewByIdRecursive(rootView, R.id.card_description);
      if (cardDescription != null) {
        id = R.id.card_divider;
        View cardDivider = SystemUtils.findViewByIdRecursive(rootView, R.id.card_divider);
        if (cardDivider != null) {
          id = R.id.card_image;
          ImageView cardImage = (ImageView) SystemUtils.findViewByIdRecursive(rootView, R.id.card_image);
          if (cardImage != null) {
            // The root is cast before property_value is checked, so a root that is not a
            // MaterialCardView throws ClassCastException even when that view is missing.
            MaterialCardView cardView = (MaterialCardView) rootView;
            id = R.id.property_value;
            TextView propertyValue = (TextView) SystemUtils.findViewByIdRecursive(rootView, R.id.property_value);
            if (propertyValue != null) {
              this.binding = new NotificationRowBinding(cardView, cardDate, cardDescription, cardDivider, cardImage, propertyValue);
              return;
            }
          }
        }
      }
    }

    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

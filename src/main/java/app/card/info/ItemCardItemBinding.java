/*
 * Holds the views of a card item row. bind finds them once by id and keeps them in final fields,
 * so a holder can reuse them without further lookups.
 */
package app.card.info;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import gov.alvavo.card.R;

public final class ItemCardItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View footerView;

  @NonNull
  public final View imageView;

  @NonNull
  public final View bodyView;

  @NonNull
  public final ImageView header;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final View iconView;

  /**
   * CardItemHolder saves this badge's layout background and text colours so that each item's own
   * colours can be replaced by them.
   */
  @NonNull
  public final TextView actionView;

  /**
   * Only stores the references it is given; it does no lookup or checking.
   */
  public ItemCardItemBinding(@NonNull ConstraintLayout rootView, @NonNull View footerView, @NonNull View imageView, @NonNull View bodyView, @NonNull ImageView header, @NonNull TextView subtitleView, @NonNull TextView titleView, @NonNull View iconView, @NonNull TextView actionView) {
    this.rootView = rootView;
    this.footerView = footerView;
    this.imageView = imageView;
    this.bodyView = bodyView;
    this.header = header;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
    this.iconView = iconView;
    this.actionView = actionView;
  }

  /**
   * Narrows the ViewBinding root type to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardItemBinding bind(@NonNull View view) {
    // The root must be a ConstraintLayout, or the cast throws ClassCastException. Each child is
    // found by id anywhere under that root.
    return new ItemCardItemBinding((ConstraintLayout) view,
        view.findViewById(R.id.footerView),
        view.findViewById(R.id.imageView),
        view.findViewById(R.id.bodyView),
        view.findViewById(R.id.header),
        view.findViewById(R.id.subtitleView),
        view.findViewById(R.id.titleView),
        view.findViewById(R.id.iconView),
        view.findViewById(R.id.actionView));
  }
}

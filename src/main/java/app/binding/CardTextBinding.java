/*
 * Keeps references to a card screen's views: a toolbar holder, a material card, and title,
 * subtitle, detail and footer texts, all under a constraint-layout root. No lookup happens here;
 * the constructor stores the views it is handed.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

public final class CardTextBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView detailView;

  @NonNull
  public final TextView footerView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextViewHolder toolbar;

  /**
   * The parameter order differs from the field order, for example titleView comes third and
   * footerView last. Because five parameters are TextViews, swapping two of them still compiles
   * but binds the wrong text.
   */
  public CardTextBinding(@NonNull ConstraintLayout root, @NonNull TextViewHolder toolbar,
      @NonNull TextView titleView, @NonNull TextView subtitleView, @NonNull TextView detailView,
      @NonNull MaterialCardView cardView, @NonNull TextView footerView) {
    this.root = root;
    this.cardView = cardView;
    this.detailView = detailView;
    this.footerView = footerView;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
  /**
   * Returns the footerView reference itself, so text set through this getter shows in the footer.
   */
  public TextView getImageTextView() { return footerView; }
}

/*
 * Holds a card screen's views: a nested CardListBinding header, a MaterialCardView, two
 * ConstraintLayout containers, two images, two text views and a DataRightBtnInputLayout, all under
 * a ConstraintLayout root. The constructor only stores them, so the caller must find each view
 * first.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import gov.alvavo.card.view.text.DataRightBtnInputLayout;

public final class DataInputCardBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ConstraintLayout firstContainer;

  @NonNull
  public final CardListBinding header;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final DataRightBtnInputLayout inputLayout;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout secondContainer;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  /**
   * Several parameters share a type (two ImageViews, two TextViews, two containers). The order is
   * iconView, header, cardView, titleText, the two containers, imageView, labelText, inputLayout,
   * and a swap of same-typed arguments compiles silently.
   */
  public DataInputCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconView, @NonNull CardListBinding header,
      @NonNull MaterialCardView cardView, @NonNull TextView titleText,
      @NonNull ConstraintLayout firstContainer, @NonNull ConstraintLayout secondContainer,
      @NonNull ImageView imageView, @NonNull TextView labelText,
      @NonNull DataRightBtnInputLayout inputLayout) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.header = header;
    this.cardView = cardView;
    this.titleText = titleText;
    this.firstContainer = firstContainer;
    this.secondContainer = secondContainer;
    this.imageView = imageView;
    this.labelText = labelText;
    this.inputLayout = inputLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}

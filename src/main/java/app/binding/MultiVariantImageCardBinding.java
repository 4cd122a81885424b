/*
 * Holds an image card's views (two images, a Group, a MaterialCardView, a title and a footer
 * layout) under a ConstraintLayout root. bind looks up seven ids in order, throws on the first
 * missing one with its resource name, and otherwise constructs with variant 0. The constructor
 * takes variant from its caller, so any other value comes only from direct construction.
 */
package app.binding;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import app.event.SystemUtils;

public final class MultiVariantImageCardBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final Group group;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView secondImageView;

  @NonNull
  public final TextView titleText;

  // Identifies which layout this binding wraps.
  public final int variant;

  /**
   * Unlike MultiVariantCardBinding, variant here is a parameter rather than fixed per constructor.
   */
  public MultiVariantImageCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull Group group, @NonNull ImageView secondImageView,
      @NonNull MaterialCardView cardView, @NonNull TextView titleText,
      @NonNull ConstraintLayout footerLayout, int variant) {
    this.variant = variant;
    this.root = rootView;
    this.imageView = imageView;
    this.group = group;
    this.secondImageView = secondImageView;
    this.cardView = cardView;
    this.titleText = titleText;
    this.footerLayout = footerLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Both branches return root, so the result does not depend on variant.
    switch (variant) {
      case 0:
        return root;
      default:
        return root;
    }
  }

  /**
   * Takes the root already typed as ConstraintLayout, so no cast is needed before construction.
   */
  @SuppressLint("ResourceType")
  @NonNull
  public static MultiVariantImageCardBinding bind(@NonNull ConstraintLayout rootView) {
    int id;
    // id tracks the lookup in progress; if the first six are found and 2131364312 is not, the
    // break leaves id at that value for the message.
    missingId: {
      id = 2131361996;
      ImageView imageView = SystemUtils.findViewByIdRecursive(rootView, 2131361996);
      if (imageView == null) {
        break missingId;
      }

      id = 2131362056;
      Group imageViewGroup = SystemUtils.findViewByIdRecursive(rootView, 2131362056);
      if (imageViewGroup == null) {
        break missingId;
      }

      id = 2131362058;
      ImageView youtubeImageView = SystemUtils.findViewByIdRecursive(rootView, 2131362058);
      if (youtubeImageView == null) {
        break missingId;
      }

      id = 2131363294;
      TextView titleLabel = SystemUtils.findViewByIdRecursive(rootView, 2131363294);
      if (titleLabel == null) {
        break missingId;
      }

      id = 2131363295;
      MaterialCardView cardView = SystemUtils.findViewByIdRecursive(rootView, 2131363295);
      if (cardView == null) {
        break missingId;
      }

      id = 2131363296;
      TextView titleText = SystemUtils.findViewByIdRecursive(rootView, 2131363296);
      if (titleText == null) {
        break missingId;
      }

      id = 2131364312;
      ConstraintLayout footerLayout = SystemUtils.findViewByIdRecursive(rootView, 2131364312);
      if (footerLayout == null) {
        break missingId;
      }

      // group receives imageViewGroup, secondImageView receives youtubeImageView, and titleText is
      // the view found at 2131363296.
      return new MultiVariantImageCardBinding(rootView, imageView, imageViewGroup, youtubeImageView, cardView, titleText, footerLayout, 0);
    }
    // getResourceName converts the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

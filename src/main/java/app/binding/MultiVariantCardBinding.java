/*
 * Wraps one of three card layouts in a single binding type with a shared set of fields. Each
 * constructor stores its views and fixes variant: 0 for the form with an AppBarBinding header and
 * two MaterialButtons, 1 for the form with a MaterialCardView and two Groups, 2 for the form made
 * of image and text pairs. bind builds variant 1 and bindAlternate builds variant 2; each looks up
 * its ids in a fixed order and throws on the first one missing. Fields are typed broadly, so
 * callers must know the variant before casting.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import app.event.SystemUtils;

public final class MultiVariantCardBinding implements ViewBinding {
  @NonNull
  public final View actionGroup;

  @NonNull
  public final View actionView;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final View cardView;

  @NonNull
  public final TextView footerText;

  // An ImageView or an AppBarBinding, depending on the layout.
  @NonNull
  public final Object imageOrTitle;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final View subtitleView;

  @NonNull
  public final TextView titleText;

  // Identifies which of the three layouts this binding wraps.
  public final int variant;

  /**
   * Variant 2, built by bindAlternate: the arguments alternate image then text, ending with
   * actionGroup and statusText.
   */
  public MultiVariantCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageOrTitle, @NonNull TextView titleText,
      @NonNull ImageView subtitleView, @NonNull TextView bodyText,
      @NonNull ImageView cardView, @NonNull TextView footerText,
      @NonNull ImageView actionView, @NonNull TextView captionText,
      @NonNull ImageView actionGroup, @NonNull TextView statusText) {
    this.variant = 2;
    this.root = rootView;
    this.imageOrTitle = imageOrTitle;
    this.titleText = titleText;
    this.subtitleView = subtitleView;
    this.bodyText = bodyText;
    this.cardView = cardView;
    this.footerText = footerText;
    this.actionView = actionView;
    this.captionText = captionText;
    this.actionGroup = actionGroup;
    this.statusText = statusText;
  }

  /**
   * Variant 1, built by bind: cardView is a MaterialCardView, and actionView and actionGroup are
   * Groups.
   */
  public MultiVariantCardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
      @NonNull ImageView imageOrTitle, @NonNull MaterialCardView cardView,
      @NonNull View subtitleView, @NonNull TextView bodyText, @NonNull TextView footerText,
      @NonNull Group actionView, @NonNull TextView captionText, @NonNull Group actionGroup,
      @NonNull TextView statusText) {
    this.variant = 1;
    this.root = rootView;
    this.titleText = titleText;
    this.imageOrTitle = imageOrTitle;
    this.cardView = cardView;
    this.subtitleView = subtitleView;
    this.bodyText = bodyText;
    this.footerText = footerText;
    this.actionView = actionView;
    this.captionText = captionText;
    this.actionGroup = actionGroup;
    this.statusText = statusText;
  }

  /**
   * Variant 0: imageOrTitle is an AppBarBinding, which is what getToolbar returns; neither bind
   * method in this class builds this form.
   */
  public MultiVariantCardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
      @NonNull AppBarBinding imageOrTitle, @NonNull View subtitleView, @NonNull TextView bodyText,
      @NonNull MaterialCardView cardView, @NonNull MaterialButton actionView,
      @NonNull MaterialButton actionGroup, @NonNull TextView footerText,
      @NonNull TextView captionText, @NonNull TextView statusText) {
    this.variant = 0;
    this.root = rootView;
    this.titleText = titleText;
    this.imageOrTitle = imageOrTitle;
    this.subtitleView = subtitleView;
    this.bodyText = bodyText;
    this.cardView = cardView;
    this.actionView = actionView;
    this.actionGroup = actionGroup;
    this.footerText = footerText;
    this.captionText = captionText;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Every case returns root, so the result is the same ConstraintLayout for each variant.
    switch (variant) {
      case 0:
        return root;
      case 1:
        return root;
      default:
        return root;
    }
  }

  /**
   * Looks up sixteen ids in ascending order and builds a variant 1 binding only when all are
   * found; the cast at construction means the root passed in must be a ConstraintLayout.
   */
  @SuppressLint("ResourceType")
  @NonNull
  public static MultiVariantCardBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, so a break leaves it holding the failing id; if the
    // first four are found and 2131362610 is not, the message names that resource.
    missingId: {
      id = 2131362427;
      TextView titleText = SystemUtils.findViewByIdRecursive(rootView, 2131362427);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362463;
      ImageView imageView = SystemUtils.findViewByIdRecursive(rootView, 2131362463);
      if (imageView == null) {
        break missingId;
      }

      id = 2131362464;
      ImageView secondImageView = SystemUtils.findViewByIdRecursive(rootView, 2131362464);
      if (secondImageView == null) {
        break missingId;
      }

      id = 2131362465;
      MaterialCardView cardView = SystemUtils.findViewByIdRecursive(rootView, 2131362465);
      if (cardView == null) {
        break missingId;
      }

      id = 2131362610;
      View bootomDivideView = SystemUtils.findViewByIdRecursive(rootView, 2131362610);
      if (bootomDivideView == null) {
        break missingId;
      }

      id = 2131362738;
      TextView bodyMainText = SystemUtils.findViewByIdRecursive(rootView, 2131362738);
      if (bodyMainText == null) {
        break missingId;
      }

      id = 2131363238;
      View bodySubLine = SystemUtils.findViewByIdRecursive(rootView, 2131363238);
      if (bodySubLine == null) {
        break missingId;
      }

      id = 2131363965;
      TextView bodySubText = SystemUtils.findViewByIdRecursive(rootView, 2131363965);
      if (bodySubText == null) {
        break missingId;
      }

      id = 2131364147;
      Group buttonGroup = SystemUtils.findViewByIdRecursive(rootView, 2131364147);
      if (buttonGroup == null) {
        break missingId;
      }

      id = 2131364148;
      ConstraintLayout footerLayout = SystemUtils.findViewByIdRecursive(rootView, 2131364148);
      if (footerLayout == null) {
        break missingId;
      }

      id = 2131364149;
      ImageView footerButton = SystemUtils.findViewByIdRecursive(rootView, 2131364149);
      if (footerButton == null) {
        break missingId;
      }

      id = 2131364151;
      TextView footerText = SystemUtils.findViewByIdRecursive(rootView, 2131364151);
      if (footerText == null) {
        break missingId;
      }

      id = 2131364290;
      Group footerButtons = SystemUtils.findViewByIdRecursive(rootView, 2131364290);
      if (footerButtons == null) {
        break missingId;
      }

      id = 2131364298;
      ImageView mainPointButton = SystemUtils.findViewByIdRecursive(rootView, 2131364298);
      if (mainPointButton == null) {
        break missingId;
      }

      id = 2131364303;
      TextView mainPointAnnotation = SystemUtils.findViewByIdRecursive(rootView, 2131364303);
      if (mainPointAnnotation == null) {
        break missingId;
      }

      id = 2131364305;
      TextView bottomMainText = SystemUtils.findViewByIdRecursive(rootView, 2131364305);
      if (bottomMainText == null) {
        break missingId;
      }

      // The argument order follows the variant 1 constructor: bootomDivideView becomes
      // subtitleView, bodyMainText becomes bodyText, bodySubText becomes footerText, buttonGroup
      // becomes actionView, footerText becomes captionText, footerButtons becomes actionGroup and
      // bottomMainText becomes statusText.
      return new MultiVariantCardBinding((ConstraintLayout) rootView, titleText, imageView, cardView, bootomDivideView, bodyMainText, bodySubText, buttonGroup, footerText, footerButtons, bottomMainText);
    }
    // Reached only through a break; getResourceName gives the name of the failing id. The local
    // String can share the label's name because Java keeps labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Counterpart of bind for the variant 2 layout: it checks twelve ids in ascending order, and the
   * first absent one ends the block with its id still set.
   */
  @SuppressLint("ResourceType")
  @NonNull
  public static MultiVariantCardBinding bindAlternate(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131363166;
      ImageView cardTitleImage = SystemUtils.findViewByIdRecursive(rootView, 2131363166);
      if (cardTitleImage == null) {
        break missingId;
      }

      id = 2131363167;
      TextView cardTitleText = SystemUtils.findViewByIdRecursive(rootView, 2131363167);
      if (cardTitleText == null) {
        break missingId;
      }

      id = 2131363205;
      ImageView cardImage = SystemUtils.findViewByIdRecursive(rootView, 2131363205);
      if (cardImage == null) {
        break missingId;
      }

      id = 2131363206;
      TextView cardIntroText = SystemUtils.findViewByIdRecursive(rootView, 2131363206);
      if (cardIntroText == null) {
        break missingId;
      }

      id = 2131363448;
      ImageView cardTextImage = SystemUtils.findViewByIdRecursive(rootView, 2131363448);
      if (cardTextImage == null) {
        break missingId;
      }

      id = 2131363449;
      TextView cardText = SystemUtils.findViewByIdRecursive(rootView, 2131363449);
      if (cardText == null) {
        break missingId;
      }

      id = 2131363504;
      ImageView cardActionImage = SystemUtils.findViewByIdRecursive(rootView, 2131363504);
      if (cardActionImage == null) {
        break missingId;
      }

      id = 2131363505;
      TextView cardActionText = SystemUtils.findViewByIdRecursive(rootView, 2131363505);
      if (cardActionText == null) {
        break missingId;
      }

      id = 2131363598;
      TextView cardButtonText = SystemUtils.findViewByIdRecursive(rootView, 2131363598);
      if (cardButtonText == null) {
        break missingId;
      }

      id = 2131364008;
      ImageView errorImage = SystemUtils.findViewByIdRecursive(rootView, 2131364008);
      if (errorImage == null) {
        break missingId;
      }

      id = 2131364410;
      ImageView actionImage = SystemUtils.findViewByIdRecursive(rootView, 2131364410);
      if (actionImage == null) {
        break missingId;
      }

      id = 2131364411;
      TextView statusText = SystemUtils.findViewByIdRecursive(rootView, 2131364411);
      if (statusText == null) {
        break missingId;
      }

      // Maps to the variant 2 constructor: cardTitleImage as imageOrTitle, cardTitleText as
      // titleText, cardImage as subtitleView, cardIntroText as bodyText, cardTextImage as
      // cardView, cardText as footerText, cardActionImage as actionView, cardActionText as
      // captionText, actionImage as actionGroup.
      return new MultiVariantCardBinding((ConstraintLayout) rootView, cardTitleImage, cardTitleText, cardImage, cardIntroText, cardTextImage, cardText, cardActionImage, cardActionText, actionImage, statusText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
  /**
   * Returns subtitleView, whose concrete type depends on the variant.
   */
  public View getAnchorView() {
    return subtitleView;
  }
  /**
   * Returns the root layout itself, the same object getRoot returns.
   */
  public View getRulesContainer() { return root; }
  public AppBarBinding getToolbar() {
    // Only variant 0 stores an AppBarBinding in imageOrTitle, so results of bind and bindAlternate
    // give null here.
    return imageOrTitle instanceof AppBarBinding ? (AppBarBinding) imageOrTitle : null;
  }
}

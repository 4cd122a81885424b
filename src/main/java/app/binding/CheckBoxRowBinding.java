/*
 * Holds the views of several small row layouts, such as a checkbox row, an icon row and a step
 * indicator, under one class with a variant number. Each static binder looks up its layout's
 * children and passes them to a constructor. The constructor stores them twice: under the slot
 * names checked, thumb and info, and under the reading names checkBox, image and label. The
 * accessors read the second set, so what getRadio or getIconView returns depends on which
 * constructor built the instance.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.event.SystemUtils;

import bindings.LayoutBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.card.MaterialCardView;

import gov.alvavo.card.view.NoScrollViewPager;

public final class CheckBoxRowBinding implements LayoutBinding {

  // Selects which layout this shared binding class stands for.
  public final int variant;

  public final ConstraintLayout rootView;

  public final Object thumb;

  public final View checked;

  public final View info;

  // The names the views and screens read: label is always info; checkBox and image follow each
  // constructor's roles (an app bar or a row layout in checkBox where the layout has one).
  public final Object checkBox;

  public final Object image;

  public final View label;

  public CheckBoxRowBinding(ConstraintLayout rootView, View checked, View thumb, View info,
      int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.checked = checked;
    this.thumb = thumb;
    this.info = info;
    this.checkBox = checked;
    this.image = thumb;
    this.label = info;
  }

  /**
   * Roles are swapped relative to the first constructor: the Object thumb becomes checkBox and the
   * checked layout becomes image.
   */
  public CheckBoxRowBinding(ConstraintLayout rootView, Object thumb, View info,
      ConstraintLayout checked, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.thumb = thumb;
    this.info = info;
    this.checked = checked;
    this.checkBox = thumb;
    this.image = checked;
    this.label = info;
  }

  public CheckBoxRowBinding(MaterialCardView checked, ImageView thumb, ConstraintLayout rootView,
      TextView info) {
    this.variant = 3;
    this.checked = checked;
    this.thumb = thumb;
    this.rootView = rootView;
    this.info = info;
    this.checkBox = checked;
    this.image = thumb;
    this.label = info;
  }

  public CheckBoxRowBinding(ConstraintLayout rootView, AppBarBinding thumb,
      BottomNavigationView checked, NoScrollViewPager info) {
    this.variant = 1;
    this.rootView = rootView;
    this.thumb = thumb;
    this.checked = checked;
    this.info = info;
    this.checkBox = thumb;
    this.image = checked;
    this.label = info;
  }

  public CheckBoxRowBinding(ConstraintLayout rootView, RecyclerView info,
      ConstraintLayout contentLayout, ImageView checked, TextView thumb) {
    this.variant = 4;
    this.rootView = rootView;
    this.info = info;
    this.checked = checked;
    this.thumb = thumb;
    this.checkBox = contentLayout;
    this.image = checked;
    this.label = info;
  }

  /**
   * Looks the children up in a fixed order, updating id before each search so that a break leaves
   * it on the id that failed. The second id is only checked for presence and its view is not kept.
   */
  public static CheckBoxRowBinding bind(View rootView) {
    int id;
    missingId: {
      id = 2131362285;
      CheckBox checked = (CheckBox) SystemUtils.findChildViewById(rootView, id);
      if (checked == null) {
        break missingId;
      }

      id = 2131362610;
      if (SystemUtils.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131364382;
      ImageView thumb = (ImageView) SystemUtils.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      id = 2131364579;
      TextView info = (TextView) SystemUtils.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      // The result has variant 2. Each cast above throws ClassCastException when the view at that
      // id is not the expected type.
      return new CheckBoxRowBinding((ConstraintLayout) rootView, checked, thumb, info, 2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static CheckBoxRowBinding bindImageRow(View rootView) {
    int id;
    missingId: {
      id = 2131364061;
      ImageView leadingIcon = (ImageView) SystemUtils.findChildViewById(rootView, id);
      if (leadingIcon == null) {
        break missingId;
      }

      id = 2131364062;
      View separator = SystemUtils.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = 2131364064;
      ImageView trailingIcon = (ImageView) SystemUtils.findChildViewById(rootView, id);
      if (trailingIcon == null) {
        break missingId;
      }

      ConstraintLayout layout = (ConstraintLayout) rootView;
      // leadingIcon is stored as checked, separator as thumb and trailingIcon as info. So getRadio
      // returns leadingIcon, getIconView returns the separator and getIconViewA returns
      // trailingIcon.
      return new CheckBoxRowBinding(layout, leadingIcon, separator, trailingIcon, 7);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public View getRoot() {
    // Only variant 3 returns the card stored in checked. An instance given variant 3 through the
    // int constructors must therefore hold a MaterialCardView there.
    switch (variant) {
      case 3:
        return (MaterialCardView) checked;
      default:
        return rootView;
    }
  }

  /**
   * Uses plain findViewById with no checks, so absent step views are stored as null. The result
   * has variant 8.
   */
  public static CheckBoxRowBinding bindPreview(View rootView) {
    // A step indicator: the first step's background (radio) and icon, and the next step's icon.
    return new CheckBoxRowBinding((ConstraintLayout) rootView, (View) rootView.findViewById(gov.alvavo.card.R.id.step1Container),
        (View) rootView.findViewById(gov.alvavo.card.R.id.step1Icon), (View) rootView.findViewById(gov.alvavo.card.R.id.step2Icon), 8);
  }
  public Object getIconView() { return image; }
  public Object getRadio() { return checkBox; }
  public View getIconViewA() { return label; }
  /**
   * subtitle is stored as checked, toggle as thumb and title as info. So getRadio returns the
   * subtitle view, getIconView the toggle and getIconViewA the title.
   */
  public static CheckBoxRowBinding bindCheckable(View rootView) {
    return new CheckBoxRowBinding((ConstraintLayout) rootView, (View) rootView.findViewById(gov.alvavo.card.R.id.subtitle),
        (View) rootView.findViewById(gov.alvavo.card.R.id.toggle), (View) rootView.findViewById(gov.alvavo.card.R.id.title), 9);
  }
  public View getSecondaryView() { return checked; }
  /**
   * Checks the same four ids as bind and throws for the first one absent, in array order. It then
   * searches again for the three it keeps. Unlike bind, it does not cast them, so any view type is
   * accepted.
   */
  public static CheckBoxRowBinding bindInput(View rootView) {
    int[] ids = {2131362285, 2131362610, 2131364382, 2131364579};
    for (int id : ids) {
      if (SystemUtils.findChildViewById(rootView, id) == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }
    }
    return new CheckBoxRowBinding((ConstraintLayout) rootView, (View) SystemUtils.findChildViewById(rootView, ids[0]),
        (View) SystemUtils.findChildViewById(rootView, ids[2]), (View) SystemUtils.findChildViewById(rootView, ids[3]), 2);
  }
}

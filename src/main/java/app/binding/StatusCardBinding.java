/*
 * Binds an icon, a badge, a content layout and a title under a ConstraintLayout root for several
 * layouts. Three constructors differ in parameter order and type, and the one chosen decides
 * layoutType. Three getters give other names for existing fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class StatusCardBinding implements androidx.viewbinding.ViewBinding {
   // Which of the layouts sharing this binding class it was built for
   public final int layoutType;

   public final ConstraintLayout rootView;

   public final ImageView iconView;

   public final ImageView badgeView;

   public final ConstraintLayout contentLayout;

   public final TextView titleText;

   /**
    * The caller supplies layoutType here, while the other two constructors fix it.
    */
   public StatusCardBinding(ConstraintLayout rootView, ImageView iconView,
       ImageView badgeView, ConstraintLayout contentLayout,
       TextView titleText, int layoutType) {
      this.layoutType = layoutType;
      this.rootView = rootView;
      this.iconView = iconView;
      this.badgeView = badgeView;
      this.contentLayout = contentLayout;
      this.titleText = titleText;
   }

   /**
    * Chosen for (ImageView, TextView, ImageView, ConstraintLayout) after the root, and sets
    * layoutType 1.
    */
   public StatusCardBinding(ConstraintLayout rootView, ImageView iconView, TextView titleText,
       ImageView badgeView, ConstraintLayout contentLayout) {
      this.layoutType = 1;
      this.rootView = rootView;
      this.iconView = iconView;
      this.titleText = titleText;
      this.badgeView = badgeView;
      this.contentLayout = contentLayout;
   }

   /**
    * Chosen for (ImageView, ConstraintLayout, TextView, ImageView) after the root, and sets
    * layoutType 0; arguments in another order pick a different overload or fail to compile.
    */
   public StatusCardBinding(ConstraintLayout rootView, ImageView iconView,
       ConstraintLayout contentLayout, TextView titleText, ImageView badgeView) {
      this.layoutType = 0;
      this.rootView = rootView;
      this.iconView = iconView;
      this.contentLayout = contentLayout;
      this.titleText = titleText;
      this.badgeView = badgeView;
   }

   @Override
   public final View getRoot() {
      // Every branch returns rootView, so layoutType does not change the root.
      switch (layoutType) {
         case 0:
            return rootView;
         case 1:
            return rootView;
         case 2:
            return rootView;
         default:
            return rootView;
      }
   }
   /**
    * getTitleView, getIndicatorView and getContainerView return titleText, iconView and
    * contentLayout unchanged.
    */
   public TextView getTitleView() { return titleText; }
   public ImageView getIndicatorView() { return iconView; }
   public ConstraintLayout getContainerView() { return contentLayout; }
}

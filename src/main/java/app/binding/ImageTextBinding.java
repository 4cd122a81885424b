/*
 * Binds an icon, a title and a subtitle under a ConstraintLayout root for two layouts; which
 * constructor is chosen decides layoutType.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ImageTextBinding implements androidx.viewbinding.ViewBinding {
   // Which of the layouts sharing this binding class it was built for
   public final int layoutType;

   public final ConstraintLayout rootView;

   public final ImageView iconView;

   public final TextView titleText;

   public final TextView subtitleText;

   /**
    * Selected by the argument types (TextView, ImageView, TextView) after the root and sets
    * layoutType to 0.
    */
   public ImageTextBinding(ConstraintLayout rootView, TextView titleText,
       ImageView iconView, TextView subtitleText) {
      this.layoutType = 0;
      this.rootView = rootView;
      this.titleText = titleText;
      this.iconView = iconView;
      this.subtitleText = subtitleText;
   }

   /**
    * Selected by the order (ImageView, TextView, TextView) and sets layoutType to 1; swapping the
    * first two arguments switches the overload and the layout type.
    */
   public ImageTextBinding(ConstraintLayout rootView, ImageView iconView,
       TextView titleText, TextView subtitleText) {
      this.layoutType = 1;
      this.rootView = rootView;
      this.iconView = iconView;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
   }

   @Override
   public final View getRoot() {
      // Both branches return rootView, so the root is the same for either layout.
      switch (layoutType) {
         case 0:
            return rootView;
         default:
            return rootView;
      }
   }
}

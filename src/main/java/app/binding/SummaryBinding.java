/*
 * Holds a title, a value and a detail text under a ConstraintLayout root, tagged through the
 * constructor argument with the layout that produced it.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class SummaryBinding implements androidx.viewbinding.ViewBinding {
   // Which of the layouts sharing this binding class it was built for
   public final int layoutType;

   public final ConstraintLayout rootView;

   public final TextView titleText;

   public final TextView valueText;

   public final TextView detailText;

   public SummaryBinding(ConstraintLayout rootView, TextView titleText,
       TextView valueText, TextView detailText, int layoutType) {
      this.layoutType = layoutType;
      this.rootView = rootView;
      this.titleText = titleText;
      this.valueText = valueText;
      this.detailText = detailText;
   }

   @Override
   public final View getRoot() {
      // Both branches return rootView, so any layoutType value, negative ones included, yields the
      // same root.
      switch (layoutType) {
         case 0:
            return rootView;
         default:
            return rootView;
      }
   }
}

/*
 * Holds the root and label of a chip-style layout shared by several layouts, tagged with the
 * layout it was built from.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ChipBinding implements androidx.viewbinding.ViewBinding {
   // Which of the layouts sharing this binding class it was built for
   public final int layoutType;

   public final ConstraintLayout rootView;

   public final TextView labelText;

   public ChipBinding(ConstraintLayout rootView, TextView labelText, int layoutType) {
      this.layoutType = layoutType;
      this.rootView = rootView;
      this.labelText = labelText;
   }

   @Override
   public final View getRoot() {
      // Every branch returns the same root, so layoutType never changes what getRoot yields.
      switch (layoutType) {
         case 0:
            return rootView;
         case 1:
            return rootView;
         default:
            return rootView;
      }
   }
}

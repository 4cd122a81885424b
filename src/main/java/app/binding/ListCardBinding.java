/*
 * Holds the views of a list card under a LinearLayout root: an app bar binding, a section layout
 * with a count text and an action button, and a RecyclerView. Only the constructor fills it.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public final class ListCardBinding implements androidx.viewbinding.ViewBinding {
   public final LinearLayout rootView;

   public final AppBarBinding includedLayout;

   public final LinearLayout sectionLayout;

   public final TextView countText;

   public final MaterialButton actionButton;

   public final RecyclerView itemList;

   /**
    * Parameter order differs from field order: the app bar binding comes before the root, and
    * itemList precedes actionButton, so arguments must follow this signature.
    */
   public ListCardBinding(AppBarBinding includedLayout, LinearLayout rootView,
       LinearLayout sectionLayout, TextView countText,
       RecyclerView itemList, MaterialButton actionButton) {
      this.rootView = rootView;
      this.includedLayout = includedLayout;
      this.sectionLayout = sectionLayout;
      this.countText = countText;
      this.actionButton = actionButton;
      this.itemList = itemList;
   }

   @Override
   public final View getRoot() {
      return rootView;
   }
}

/*
 * Holds an app bar binding and a RecyclerView under a ScrollView root; the constructor stores them
 * as given, and getRoot returns the ScrollView.
 */
package app.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollListBinding implements androidx.viewbinding.ViewBinding {
   public final ScrollView rootView;

   public final AppBarBinding includedLayout;

   public final RecyclerView recyclerView;

   public ScrollListBinding(ScrollView rootView, AppBarBinding includedLayout,
       RecyclerView recyclerView) {
      this.rootView = rootView;
      this.includedLayout = includedLayout;
      this.recyclerView = recyclerView;
   }

   @Override
   public final View getRoot() {
      return rootView;
   }
}

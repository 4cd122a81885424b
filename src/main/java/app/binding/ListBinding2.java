/*
 * Holds an app bar binding and a RecyclerView under a ConstraintLayout root; inflate creates the
 * layout and hands it to bind, which finds each view by ID.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ListBinding2 implements androidx.viewbinding.ViewBinding {
   public final ConstraintLayout rootView;

   public final AppBarBinding includedLayout;

   public final RecyclerView recyclerView;

   public ListBinding2(ConstraintLayout rootView, AppBarBinding includedLayout,
       RecyclerView recyclerView) {
      this.rootView = rootView;
      this.includedLayout = includedLayout;
      this.recyclerView = recyclerView;
   }

   @Override
   public final View getRoot() {
      return rootView;
   }
  public static ListBinding2 inflate(android.view.LayoutInflater inflater) {
    return bind(inflater.inflate(gov.alvavo.card.R.layout.activity_banner_list, null, false));
  }
  /**
   * Uses plain findViewById with no presence check: a missing recyclerView leaves the field null,
   * and a root that is not a ConstraintLayout throws ClassCastException.
   */
  public static ListBinding2 bind(android.view.View view) {
    return new ListBinding2((ConstraintLayout) view,
        AppBarBinding.bind(view.findViewById(gov.alvavo.card.R.id.includedLayout)),
        (RecyclerView) view.findViewById(gov.alvavo.card.R.id.recyclerView));
  }
}

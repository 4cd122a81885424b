/*
 * Holds a list screen's views, including a RecyclerView and a nested app bar binding, built from
 * views that were already found.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class ListBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout root;
   @NonNull
   public final ConstraintLayout contentLayout;
   @NonNull
   public final RecyclerView listView;
   @NonNull
   public final TextView titleText;
   @NonNull
   public final MaterialButton retryButton;
   @NonNull
   public final TextView emptyText;
   @NonNull
   public final AppBarBinding includedBinding;

   /**
    * recyclerView fills listView and contentView fills contentLayout.
    */
   public ListBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull AppBarBinding includedBinding,
      @NonNull TextView titleView,
      @NonNull ConstraintLayout contentView,
      @NonNull RecyclerView recyclerView,
      @NonNull TextView emptyText,
      @NonNull MaterialButton retryButton
   ) {
      this.root = rootView;
      this.includedBinding = includedBinding;
      this.titleText = titleView;
      this.contentLayout = contentView;
      this.listView = recyclerView;
      this.emptyText = emptyText;
      this.retryButton = retryButton;
   }

   @NonNull
   @Override
   public final View getRoot() {
      return this.root;
   }
   /**
    * Each getter returns an existing field under another name: getTvProjectName returns titleText,
    * getTvAgreeTime returns emptyText, getActionBar returns contentLayout, and getToolbar returns
    * the nested AppBarBinding.
    */
   public TextView getTvProjectName() { return titleText; }
   public TextView getTvAgreeTime() { return emptyText; }
   public RecyclerView getRecyclerView() { return listView; }
   public ConstraintLayout getActionBar() { return contentLayout; }
   public AppBarBinding getToolbar() { return includedBinding; }
}

/*
 * Holds a constraint-layout root, an AppBarBinding for the toolbar and a recycler list. It only
 * stores the references its constructor receives and performs no lookups.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class SimpleRecyclerBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final AppBarBinding toolbar;

  public SimpleRecyclerBinding(@NonNull ConstraintLayout root, @NonNull AppBarBinding toolbar,
      @NonNull RecyclerView listView) {
    this.root = root;
    this.listView = listView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}

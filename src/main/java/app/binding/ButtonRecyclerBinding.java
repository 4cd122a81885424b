/*
 * Holds direct references to one screen's views: a toolbar holder, a material button and a
 * recycler list under a constraint-layout root. Callers reach each view through a field instead of
 * searching the tree again.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public final class ButtonRecyclerBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TextViewHolder toolbar;

  /**
   * The constructor only stores the references it receives and looks nothing up, so whoever builds
   * the binding must already have found every view.
   */
  public ButtonRecyclerBinding(@NonNull TextViewHolder toolbar, @NonNull ConstraintLayout root,
      @NonNull RecyclerView listView, @NonNull MaterialButton actionButton) {
    this.root = root;
    this.actionButton = actionButton;
    this.listView = listView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}

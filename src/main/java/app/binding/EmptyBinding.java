package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class EmptyBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextViewHolder toolbar;

  /**
   * Holds only root and toolbar, and b() returns root.
   */
  public EmptyBinding(@NonNull ConstraintLayout root, @NonNull TextViewHolder toolbar) {
    this.root = root;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}

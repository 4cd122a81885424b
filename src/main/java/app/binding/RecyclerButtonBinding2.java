/*
 * Holds the root, app bar, RecyclerView and next button of a list screen; it has no inflater and
 * is filled only through its constructor.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import bindings.LayoutBinding;

import com.google.android.material.button.MaterialButton;

public final class RecyclerButtonBinding2 implements LayoutBinding {

  public final ConstraintLayout rootView;

  public final AppBarBinding appBar;

  public final MaterialButton btnNext;

  public final RecyclerView recyclerView;

  /**
   * The app bar comes first and the root second in this argument list.
   */
  public RecyclerButtonBinding2(AppBarBinding appBar, ConstraintLayout rootView,
      RecyclerView recyclerView, MaterialButton btnNext) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.recyclerView = recyclerView;
    this.btnNext = btnNext;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}

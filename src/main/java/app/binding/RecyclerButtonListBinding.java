package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * The constructor takes header before rootView. The fields match RecyclerWithButtonBinding and
 * RecyclerButtonBinding, so their instances are built the same way.
 */
public final class RecyclerButtonListBinding implements ViewBinding {
  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final AppBarBinding header;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout rootView;

  public RecyclerButtonListBinding(@NonNull AppBarBinding header,
      @NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView,
      @NonNull MaterialButton actionButton) {
    this.rootView = rootView;
    this.header = header;
    this.recyclerView = recyclerView;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}

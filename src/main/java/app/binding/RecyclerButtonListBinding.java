/*
 * Has the same header, list and button shape as the other such bindings but is tied to its own
 * layout: inflate creates that layout with no parent, and bind pulls out the header, RecyclerView
 * and MaterialButton by id before construction.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class RecyclerButtonListBinding implements ViewBinding {
  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final AppBarBinding header;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Takes header first and root second; swapping them fails to compile because the types differ.
   */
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
  public static RecyclerButtonListBinding inflate(android.view.LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the call returns the inflated layout's own root,
    // which bind then casts to ConstraintLayout.
    return bind(inflater.inflate(gov.alvavo.card.R.layout.activity_edit_water_fee, null, false));
  }
  public static RecyclerButtonListBinding bind(android.view.View view) {
    return new RecyclerButtonListBinding(AppBarBinding.bind(view.findViewById(gov.alvavo.card.R.id.header)),
        (ConstraintLayout) view,
        (RecyclerView) view.findViewById(gov.alvavo.card.R.id.recyclerView),
        (MaterialButton) view.findViewById(gov.alvavo.card.R.id.actionButton));
  }
}

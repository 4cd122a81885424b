/*
 * Holds a header, a RecyclerView and an action MaterialButton under a ConstraintLayout root for
 * the layout named in inflate. inflate creates that view tree with no parent, and bind extracts
 * the three children by id.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class RecyclerWithButtonBinding implements ViewBinding {
  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final AppBarBinding header;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The order is header, root, list, button; the constructor only stores them.
   */
  public RecyclerWithButtonBinding(@NonNull AppBarBinding header,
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
  public static RecyclerWithButtonBinding inflate(android.view.LayoutInflater inflater) {
    return bind(inflater.inflate(gov.alvavo.card.R.layout.activity_edit_parking_payment, null, false));
  }
  public static RecyclerWithButtonBinding bind(android.view.View view) {
    // The cast to ConstraintLayout throws if the root is another type; a missing id gives a null
    // from findViewById that is stored as is.
    return new RecyclerWithButtonBinding(AppBarBinding.bind(view.findViewById(gov.alvavo.card.R.id.header)),
        (ConstraintLayout) view,
        (RecyclerView) view.findViewById(gov.alvavo.card.R.id.recyclerView),
        (MaterialButton) view.findViewById(gov.alvavo.card.R.id.actionButton));
  }
}

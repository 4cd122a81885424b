/*
 * Binds the pass venue list layout: its root, toolbar include, list, empty view and parent layout.
 * inflate creates the view without a parent and hands it to bind, which looks up each child by id
 * and passes them to the first constructor, which only stores them. The root is cast to
 * ConstraintLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import app.binding.AppBarBinding;
import gov.alvavo.card.R;

public final class ActivityPassVenueListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarBinding toolbar;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final View emptyView;

  @NonNull
  public final View parentLayout;

  public ActivityPassVenueListBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarBinding toolbar, @NonNull RecyclerView list, @NonNull View emptyView, @NonNull View parentLayout) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.list = list;
    this.emptyView = emptyView;
    this.parentLayout = parentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPassVenueListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and not attached, so the caller places the root.
    return bind(inflater.inflate(R.layout.activity_pass_venue_list, null, false));
  }

  @NonNull
  public static ActivityPassVenueListBinding bind(@NonNull View view) {
    // The arguments follow the first constructor's order: list before emptyView and parentLayout.
    return new ActivityPassVenueListBinding((ConstraintLayout) view,
        AppBarBinding.bind(view.findViewById(R.id.toolbar)),
        view.findViewById(R.id.list),
        view.findViewById(R.id.emptyView),
        view.findViewById(R.id.parentLayout));
  }

  /**
   * Takes parentLayout before list, unlike the main constructor. emptyView is found by binding
   * rootView again, and root, toolbar, list and parentLayout are taken from the arguments.
   */
  public ActivityPassVenueListBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarBinding toolbar, @NonNull ConstraintLayout parentLayout, @NonNull RecyclerView list) {
    this(rootView, toolbar, list, bind(rootView).emptyView, parentLayout);
  }
}

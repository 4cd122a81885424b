/*
 * View binding for the store pass screen. It holds the root ConstraintLayout, the nested app bar
 * binding and the promo list. inflate builds the layout without a parent and hands it to bind,
 * which finds each child by its id.
 */
package mg;

import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import app.binding.AppBarBinding;
import gov.alvavo.card.R;

public final class ActivityStorePassBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarBinding appBar;

  @NonNull
  public final RecyclerView promoRecyclerView;

  public ActivityStorePassBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarBinding appBar, @NonNull RecyclerView promoRecyclerView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.promoRecyclerView = promoRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStorePassBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the caller must attach getRoot itself, for example through setContentView.
    return bind(inflater.inflate(R.layout.activity_store_pass, null, false));
  }

  @NonNull
  public static ActivityStorePassBinding bind(@NonNull View view) {
    // The root is cast to ConstraintLayout, so the layout's top view must be one, and both ids
    // must exist in this layout.
    return new ActivityStorePassBinding((ConstraintLayout) view,
        AppBarBinding.bind(view.findViewById(R.id.appBar)),
        view.findViewById(R.id.promoRecyclerView));
  }
}

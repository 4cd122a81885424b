/*
 * Binds the water fee screen. inflate creates activity_water_fee without a parent and passes its
 * root to bind, which wraps two included bars in their own bindings and finds the list, the
 * refresh layout and three plain views by id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import gov.alvavo.card.R;

public final class WaterFeeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * header and appBar are two separate included bars. header is bound as an AppBarBinding and
   * appBar as a WaterFeeAppBarBinding, so each exposes a different set of views.
   */
  @NonNull
  public final AppBarBinding header;

  @NonNull
  public final WaterFeeAppBarBinding appBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final View addButton;

  @NonNull
  public final View contentView;

  @NonNull
  public final View historyButton;

  public WaterFeeBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarBinding header, @NonNull WaterFeeAppBarBinding appBar, @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout, @NonNull View addButton, @NonNull View contentView, @NonNull View historyButton) {
    this.rootView = rootView;
    this.header = header;
    this.appBar = appBar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.addButton = addButton;
    this.contentView = contentView;
    this.historyButton = historyButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaterFeeBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_water_fee, null, false));
  }

  @NonNull
  public static WaterFeeBinding bind(@NonNull View view) {
    // The order must follow the constructor's parameters. Each nested bind receives the included
    // view's root, so a missing header or appBar id passes null into that bind.
    return new WaterFeeBinding((ConstraintLayout) view,
        AppBarBinding.bind(view.findViewById(R.id.header)),
        WaterFeeAppBarBinding.bind(view.findViewById(R.id.appBar)),
        view.findViewById(R.id.recyclerView),
        view.findViewById(R.id.refreshLayout),
        view.findViewById(R.id.addButton),
        view.findViewById(R.id.contentView),
        view.findViewById(R.id.historyButton));
  }
}

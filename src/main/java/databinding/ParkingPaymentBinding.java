/*
 * Binds the parking payment screen: inflate creates the layout and bind finds the header, list,
 * footer, panel and frame by id. The history button is not stored; getHistoryButton searches for
 * it on each call, and getAppBar is a second name for header.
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

public final class ParkingPaymentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarBinding header;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final View footer;

  @NonNull
  public final View panel;

  @NonNull
  public final View frame;

  public ParkingPaymentBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarBinding header, @NonNull RecyclerView list, @NonNull View footer, @NonNull View panel, @NonNull View frame) {
    this.rootView = rootView;
    this.header = header;
    this.list = list;
    this.footer = footer;
    this.panel = panel;
    this.frame = frame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParkingPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent, so the root has no parent layout params until the caller places it.
    return bind(inflater.inflate(R.layout.activity_parking_payment, null, false));
  }

  @NonNull
  public static ParkingPaymentBinding bind(@NonNull View view) {
    return new ParkingPaymentBinding((ConstraintLayout) view,
        AppBarBinding.bind(view.findViewById(R.id.header)),
        view.findViewById(R.id.list),
        view.findViewById(R.id.footer),
        view.findViewById(R.id.panel),
        view.findViewById(R.id.frame));
  }
  public AppBarBinding getAppBar() { return header; }
  /**
   * Returns null when the layout has no view with the historyButton id, because findViewById does.
   */
  public View getHistoryButton() { return rootView.findViewById(R.id.historyButton); }
}

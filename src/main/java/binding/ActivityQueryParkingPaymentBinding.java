/*
 * View binding for activity_query_parking_payment. bind finds the query button, the plate-number
 * field and the fee list by id, and wraps the header include in an AppBarBinding. Two getters
 * return stored fields under other names, while the type switch is searched for on each call.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import app.binding.AppBarBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import gov.alvavo.card.R;

public final class ActivityQueryParkingPaymentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarBinding header;

  @NonNull
  public final MaterialButton startQueryButton;

  @NonNull
  public final TextInputEditText plateNumberEditText;

  @NonNull
  public final TextView feeListTextView;

  public ActivityQueryParkingPaymentBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarBinding header, @NonNull MaterialButton startQueryButton, @NonNull TextInputEditText plateNumberEditText, @NonNull TextView feeListTextView) {
    this.rootView = rootView;
    this.header = header;
    this.startQueryButton = startQueryButton;
    this.plateNumberEditText = plateNumberEditText;
    this.feeListTextView = feeListTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQueryParkingPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and delegates to bind, so both entry points produce the same fields.
    return bind(inflater.inflate(R.layout.activity_query_parking_payment, null, false));
  }

  @NonNull
  public static ActivityQueryParkingPaymentBinding bind(@NonNull View view) {
    // Casting the root throws unless the layout root is a ConstraintLayout; a missing id leaves
    // its field null.
    return new ActivityQueryParkingPaymentBinding((ConstraintLayout) view,
        AppBarBinding.bind(view.findViewById(R.id.header)),
        view.findViewById(R.id.startQueryButton),
        view.findViewById(R.id.plateNumberEditText),
        view.findViewById(R.id.feeListTextView));
  }
  public TextInputEditText getPlateInput() { return plateNumberEditText; }
  public AppBarBinding getActionView() { return header; }
  /**
   * typeSwitch is not stored: each call walks the tree and returns null when the layout lacks that
   * id.
   */
  public androidx.appcompat.widget.SwitchCompat getTypeSwitch() { return rootView.findViewById(R.id.typeSwitch); }
}

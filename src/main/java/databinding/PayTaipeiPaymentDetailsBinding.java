/*
 * Binds the payment details screen, an app bar over a list. inflate creates the layout without a
 * parent and hands it to bind, which finds both children by id; bind can also take a view inflated
 * elsewhere from the same layout.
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

public final class PayTaipeiPaymentDetailsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarBinding header;

  @NonNull
  public final RecyclerView list;

  public PayTaipeiPaymentDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarBinding header, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.header = header;
    this.list = list;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayTaipeiPaymentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_pay_taipei_payment_details, null, false));
  }

  @NonNull
  public static PayTaipeiPaymentDetailsBinding bind(@NonNull View view) {
    // Casting the root to ConstraintLayout throws ClassCastException for any other root type, and
    // the annotations do not stop a missing list id from giving null.
    return new PayTaipeiPaymentDetailsBinding((ConstraintLayout) view,
        AppBarBinding.bind(view.findViewById(R.id.header)),
        view.findViewById(R.id.list));
  }
}

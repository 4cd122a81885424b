/*
 * Inflates the payment result screen and binds its root, its header and its list. The header is
 * bound as a nested PaymentHeaderBinding. inflate hands the unattached root to bind, which builds
 * the header binding before the whole.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import gov.alvavo.card.R;

public final class PayTaipeiPaymentResultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PaymentHeaderBinding header;

  @NonNull
  public final RecyclerView list;

  public PayTaipeiPaymentResultBinding(@NonNull ConstraintLayout rootView, @NonNull PaymentHeaderBinding header, @NonNull RecyclerView list) {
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
  public static PayTaipeiPaymentResultBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_pay_taipei_payment_result, null, false));
  }

  @NonNull
  public static PayTaipeiPaymentResultBinding bind(@NonNull View view) {
    // The root must be a ConstraintLayout. The view found under R.id.header goes to
    // PaymentHeaderBinding.bind, which casts it to AppBarLayout, so both casts must hold for this
    // layout.
    return new PayTaipeiPaymentResultBinding((ConstraintLayout) view,
        PaymentHeaderBinding.bind(view.findViewById(R.id.header)),
        view.findViewById(R.id.list));
  }
}

/*
 * Binds the service-agreement layout: inflate builds the view tree and hands it to bind, which
 * casts the root to ConstraintLayout, wraps the app bar in its own binding and finds the button
 * and title by id. The agreement check box is not kept in a field; it is found by id again on
 * every getAgreementCheckBox call.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import app.binding.AppBarBinding;
import com.google.android.material.button.MaterialButton;
import gov.alvavo.card.R;

public final class ServiceAgreementBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppBarBinding secondaryView;

  @NonNull
  public final MaterialButton iconView;

  @NonNull
  public final TextView titleView;

  public ServiceAgreementBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppBarBinding secondaryView, @NonNull MaterialButton iconView, @NonNull TextView titleView) {
    this.rootLayout = rootLayout;
    this.secondaryView = secondaryView;
    this.iconView = iconView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ServiceAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent, so the caller attaches the returned root itself.
    return bind(inflater.inflate(R.layout.activity_add_card_service_agreement, null, false));
  }

  @NonNull
  public static ServiceAgreementBinding bind(@NonNull View view) {
    // The view passed in must be the layout's ConstraintLayout root, or the cast throws.
    return new ServiceAgreementBinding((ConstraintLayout) view,
        AppBarBinding.bind(view.findViewById(R.id.secondaryView)),
        view.findViewById(R.id.iconView), view.findViewById(R.id.titleView));
  }
  public android.widget.CheckBox getAgreementCheckBox() { return rootLayout.findViewById(R.id.agreementCheckBox); }
}

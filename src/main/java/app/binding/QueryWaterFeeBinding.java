/*
 * Inflates the water fee query screen and binds its root, app bar, query button, four text inputs
 * and content area. inflate hands the unattached root to bind. bind builds the nested
 * AppBarBinding first and then casts each remaining view to its parameter type. getActionView is a
 * second way to reach the app bar.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import gov.alvavo.card.R;

public final class QueryWaterFeeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarBinding header;

  @NonNull
  public final MaterialButton queryButton;

  /**
   * The four fields whose names end in TextInputLayout are typed TextInputEditText. Each of their
   * ids must name an edit text; a TextInputLayout there makes bind throw ClassCastException.
   */
  @NonNull
  public final TextInputEditText firstTextInputLayout;

  @NonNull
  public final TextInputEditText walletTextInputLayout;

  @NonNull
  public final TextInputEditText typeCodeTextInputLayout;

  @NonNull
  public final TextInputEditText qrCodeTextInputLayout;

  /**
   * Kept as a plain View, so any view class works under contentLayout.
   */
  @NonNull
  public final View contentLayout;

  public QueryWaterFeeBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarBinding header, @NonNull MaterialButton queryButton, @NonNull TextInputEditText firstTextInputLayout, @NonNull TextInputEditText walletTextInputLayout, @NonNull TextInputEditText typeCodeTextInputLayout, @NonNull TextInputEditText qrCodeTextInputLayout, @NonNull View contentLayout) {
    this.rootView = rootView;
    this.header = header;
    this.queryButton = queryButton;
    this.firstTextInputLayout = firstTextInputLayout;
    this.walletTextInputLayout = walletTextInputLayout;
    this.typeCodeTextInputLayout = typeCodeTextInputLayout;
    this.qrCodeTextInputLayout = qrCodeTextInputLayout;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QueryWaterFeeBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_query_water_fee, null, false));
  }

  @NonNull
  public static QueryWaterFeeBinding bind(@NonNull View view) {
    // The root must be a ConstraintLayout. The header view is bound through AppBarBinding.bind
    // before the constructor runs, so a failure there stops the whole binding.
    return new QueryWaterFeeBinding((ConstraintLayout) view,
        AppBarBinding.bind(view.findViewById(R.id.header)),
        view.findViewById(R.id.queryButton),
        view.findViewById(R.id.firstTextInputLayout),
        view.findViewById(R.id.walletTextInputLayout),
        view.findViewById(R.id.typeCodeTextInputLayout),
        view.findViewById(R.id.qrCodeTextInputLayout),
        view.findViewById(R.id.contentLayout));
  }
  /**
   * Returns the same AppBarBinding object as header.
   */
  public AppBarBinding getActionView() { return header; }
}

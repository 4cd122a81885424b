/*
 * Holds a screen's header, two text views, a button and an image under a ConstraintLayout root.
 * inflate builds the layout with no parent and hands it to bind, which looks up each child by id
 * and passes them to the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class ButtonImageTextBinding implements ViewBinding {
  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final AppBarBinding header;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  public ButtonImageTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarBinding header, @NonNull TextView titleText,
      @NonNull MaterialButton actionButton, @NonNull ImageView iconView,
      @NonNull TextView bodyText) {
    this.rootView = rootView;
    this.header = header;
    this.titleText = titleText;
    this.actionButton = actionButton;
    this.iconView = iconView;
    this.bodyText = bodyText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
  public static ButtonImageTextBinding inflate(android.view.LayoutInflater inflater) {
    // With a null parent and attachToRoot false, inflate returns the inflated layout itself, so
    // the view bind receives is that layout's ConstraintLayout root.
    return bind(inflater.inflate(gov.alvavo.card.R.layout.activity_query_tax, null, false));
  }
  public static ButtonImageTextBinding bind(View view) {
    // findViewById is generic, so each result is cast to the matching parameter type, and a view
    // of another class throws ClassCastException here; an absent id gives null, which is stored as
    // returned.
    return new ButtonImageTextBinding((ConstraintLayout) view, AppBarBinding.bind(view.findViewById(gov.alvavo.card.R.id.header)),
        view.findViewById(gov.alvavo.card.R.id.tvUserInfo), view.findViewById(gov.alvavo.card.R.id.btnStartScan),
        view.findViewById(gov.alvavo.card.R.id.arrowButton), view.findViewById(gov.alvavo.card.R.id.etResultBarcode));
  }
}

/*
 * Holds a screen's header, RecyclerView, title and icon under a ConstraintLayout root. There is no
 * separate bind: inflate creates the layout without a parent and looks up each child by id in the
 * same call.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerImageTextBinding implements ViewBinding {
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final AppBarBinding header;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  public RecyclerImageTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarBinding header, @NonNull RecyclerView recyclerView,
      @NonNull TextView titleText, @NonNull ImageView iconView) {
    this.rootView = rootView;
    this.header = header;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.iconView = iconView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerImageTextBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    View v = inflater.inflate(gov.alvavo.card.R.layout.activity_show_qrcode_data, null, false);
    // The header binding is built from the view with id webContent. The other three lookups infer
    // their types from the constructor parameters, so a view of the wrong class throws
    // ClassCastException here.
    return new RecyclerImageTextBinding((ConstraintLayout) v, AppBarBinding.bind(v.findViewById(gov.alvavo.card.R.id.webContent)),
        v.findViewById(gov.alvavo.card.R.id.recyclerView), v.findViewById(gov.alvavo.card.R.id.titleText), v.findViewById(gov.alvavo.card.R.id.iconView));
  }
}

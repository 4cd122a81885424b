/*
 * Binds a view holding one text child, and the view passed to bind becomes the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import gov.alvavo.card.R;

public final class ItemSingleTextBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView textView;

  public ItemSingleTextBinding(@NonNull View rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSingleTextBinding bind(@NonNull View view) {
    // findViewById returns null when the id is absent, and the NonNull annotation on textView does
    // not check this at run time.
    return new ItemSingleTextBinding(view,
        view.findViewById(R.id.textView));
  }
}

package mg;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.AppBarLayout;
import gov.alvavo.card.R;

public final class StorePassAppBarBinding implements ViewBinding {
  @NonNull
  public final AppBarLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  public StorePassAppBarBinding(@NonNull AppBarLayout rootView, @NonNull Toolbar toolbar, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StorePassAppBarBinding bind(@NonNull View view) {
    return new StorePassAppBarBinding((AppBarLayout) view,
        view.findViewById(R.id.toolbar),
        view.findViewById(R.id.titleText));
  }
}

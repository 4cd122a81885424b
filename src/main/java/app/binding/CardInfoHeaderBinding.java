/*
 * Binds the app bar header: bind casts the given view to AppBarLayout, finds the toolbar and the
 * action text inside it, and hands the title child to TitleContainerBinding.bind, giving a nested
 * binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.AppBarLayout;
import gov.alvavo.card.R;

public final class CardInfoHeaderBinding implements ViewBinding {
  @NonNull
  public final AppBarLayout rootView;

  @NonNull
  public final Toolbar header;

  @NonNull
  public final TextView actionView;

  @NonNull
  public final TitleContainerBinding title;

  public CardInfoHeaderBinding(@NonNull AppBarLayout rootView, @NonNull Toolbar header, @NonNull TextView actionView, @NonNull TitleContainerBinding title) {
    this.rootView = rootView;
    this.header = header;
    this.actionView = actionView;
    this.title = title;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardInfoHeaderBinding bind(@NonNull View view) {
    // The view must itself be an AppBarLayout; CardInfoBinding passes its appBar child here.
    return new CardInfoHeaderBinding((AppBarLayout) view,
        view.findViewById(R.id.header),
        view.findViewById(R.id.actionView),
        TitleContainerBinding.bind(view.findViewById(R.id.title)));
  }
}

/*
 * View binding for the activity_taipei_card_info layout. inflate creates the layout with no parent
 * and hands it to bind, which finds every child by id once and keeps it in a final field, with the
 * listContentView include wrapped in an AppBarBinding. A second public constructor rebuilds the
 * fields from its root instead of its arguments. No field changes after construction.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import app.binding.AppBarBinding;
import com.google.android.material.button.MaterialButton;
import gov.alvavo.card.R;

public final class ActivityTaipeiCardInfoBinding implements ViewBinding {
  /**
   * bind casts the layout root to ConstraintLayout, so another root type throws
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Wraps the listContentView include; the private constructor lets a caller put a different
   * AppBarBinding here.
   */
  @NonNull
  public final AppBarBinding listContentView;

  @NonNull
  public final TextView tvRefresh;

  @NonNull
  public final MaterialButton btnRefresh;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPid;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvCardName;

  /**
   * subtitleLayout, webLayout, cardImageLayout, serviceLayout, infoSection and loadingLayout are
   * held as plain View, so only View members such as visibility are reachable without a cast.
   */
  @NonNull
  public final View subtitleLayout;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvCardDescription;

  @NonNull
  public final View webLayout;

  @NonNull
  public final MaterialButton btnWeb;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final View cardImageLayout;

  @NonNull
  public final View serviceLayout;

  /**
   * serviceDivider, locationDivider and extraDivider are likewise plain View handles.
   */
  @NonNull
  public final View serviceDivider;

  /**
   * btnService, btnLocation and btnExtra are plain View, while btnRefresh and btnWeb are
   * MaterialButton, so only those two offer button text and styling without a cast.
   */
  @NonNull
  public final View btnService;

  @NonNull
  public final View btnLocation;

  @NonNull
  public final View locationDivider;

  @NonNull
  public final TextView tvLocationName;

  @NonNull
  public final TextView tvWarning;

  @NonNull
  public final View btnExtra;

  @NonNull
  public final View extraDivider;

  @NonNull
  public final View infoSection;

  @NonNull
  public final View loadingLayout;

  public ActivityTaipeiCardInfoBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarBinding listContentView, @NonNull TextView tvRefresh, @NonNull MaterialButton btnRefresh, @NonNull TextView tvName, @NonNull TextView tvPid, @NonNull TextView tvBirthday, @NonNull TextView tvCardName, @NonNull View subtitleLayout, @NonNull TextView tvSubtitle, @NonNull TextView tvCardDescription, @NonNull View webLayout, @NonNull MaterialButton btnWeb, @NonNull ImageView cardImage, @NonNull View cardImageLayout, @NonNull View serviceLayout, @NonNull View serviceDivider, @NonNull View btnService, @NonNull View btnLocation, @NonNull View locationDivider, @NonNull TextView tvLocationName, @NonNull TextView tvWarning, @NonNull View btnExtra, @NonNull View extraDivider, @NonNull View infoSection, @NonNull View loadingLayout) {
    this.rootView = rootView;
    this.listContentView = listContentView;
    this.tvRefresh = tvRefresh;
    this.btnRefresh = btnRefresh;
    this.tvName = tvName;
    this.tvPid = tvPid;
    this.tvBirthday = tvBirthday;
    this.tvCardName = tvCardName;
    this.subtitleLayout = subtitleLayout;
    this.tvSubtitle = tvSubtitle;
    this.tvCardDescription = tvCardDescription;
    this.webLayout = webLayout;
    this.btnWeb = btnWeb;
    this.cardImage = cardImage;
    this.cardImageLayout = cardImageLayout;
    this.serviceLayout = serviceLayout;
    this.serviceDivider = serviceDivider;
    this.btnService = btnService;
    this.btnLocation = btnLocation;
    this.locationDivider = locationDivider;
    this.tvLocationName = tvLocationName;
    this.tvWarning = tvWarning;
    this.btnExtra = btnExtra;
    this.extraDivider = extraDivider;
    this.infoSection = infoSection;
    this.loadingLayout = loadingLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent with attachToRoot false returns the root unattached, so the root's layout_ size
   * attributes take effect only once the caller adds it to a parent.
   */
  @NonNull
  public static ActivityTaipeiCardInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_taipei_card_info, null, false));
  }

  @NonNull
  public static ActivityTaipeiCardInfoBinding bind(@NonNull View view) {
    return new ActivityTaipeiCardInfoBinding((ConstraintLayout) view,
        AppBarBinding.bind(view.findViewById(R.id.listContentView)),
        view.findViewById(R.id.tvRefresh),
        view.findViewById(R.id.btnRefresh),
        view.findViewById(R.id.tvName),
        view.findViewById(R.id.tvPid),
        view.findViewById(R.id.tvBirthday),
        view.findViewById(R.id.tvCardName),
        view.findViewById(R.id.subtitleLayout),
        view.findViewById(R.id.tvSubtitle),
        view.findViewById(R.id.tvCardDescription),
        view.findViewById(R.id.webLayout),
        view.findViewById(R.id.btnWeb),
        view.findViewById(R.id.cardImage),
        view.findViewById(R.id.cardImageLayout),
        view.findViewById(R.id.serviceLayout),
        view.findViewById(R.id.serviceDivider),
        view.findViewById(R.id.btnService),
        view.findViewById(R.id.btnLocation),
        view.findViewById(R.id.locationDivider),
        view.findViewById(R.id.tvLocationName),
        view.findViewById(R.id.tvWarning),
        view.findViewById(R.id.btnExtra),
        view.findViewById(R.id.extraDivider),
        view.findViewById(R.id.infoSection),
        view.findViewById(R.id.loadingLayout));
  }

  /**
   * v1 to v25 are never read: bind(rootView) finds every child again under rootView, so the fields
   * match the views under that root, not the arguments.
   */
  public ActivityTaipeiCardInfoBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarBinding listContentView, @NonNull android.widget.TextView v1, @NonNull android.widget.ImageView v2, @NonNull ConstraintLayout v3, @NonNull android.widget.TextView v4, @NonNull ConstraintLayout v5, @NonNull android.widget.TextView v6, @NonNull ConstraintLayout v7, @NonNull android.widget.ImageView v8, @NonNull android.widget.ImageView v9, @NonNull android.widget.ImageView v10, @NonNull android.widget.TextView v11, @NonNull ConstraintLayout v12, @NonNull ConstraintLayout v13, @NonNull com.google.android.material.card.MaterialCardView v14, @NonNull ConstraintLayout v15, @NonNull android.widget.TextView v16, @NonNull com.google.android.material.card.MaterialCardView v17, @NonNull android.widget.TextView v18, @NonNull ConstraintLayout v19, @NonNull ConstraintLayout v20, @NonNull android.widget.TextView v21, @NonNull android.widget.TextView v22, @NonNull android.widget.TextView v23, @NonNull ConstraintLayout v24, @NonNull ConstraintLayout v25) {
    this(listContentView, bind(rootView));
  }

  /**
   * Copies each field of the fresh binding b, keeping b's root, and replaces only the app bar with
   * the caller's listContentView.
   */
  private ActivityTaipeiCardInfoBinding(@NonNull AppBarBinding listContentView, @NonNull ActivityTaipeiCardInfoBinding b) {
    this(b.rootView, listContentView, b.tvRefresh, b.btnRefresh, b.tvName, b.tvPid, b.tvBirthday, b.tvCardName, b.subtitleLayout, b.tvSubtitle, b.tvCardDescription, b.webLayout, b.btnWeb, b.cardImage, b.cardImageLayout, b.serviceLayout, b.serviceDivider, b.btnService, b.btnLocation, b.locationDivider, b.tvLocationName, b.tvWarning, b.btnExtra, b.extraDivider, b.infoSection, b.loadingLayout);
  }
}

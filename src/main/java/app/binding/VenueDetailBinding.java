/*
 * Binds the venue detail screen. inflate creates activity_venue_detail without a parent and hands
 * its root to bind, which looks up each child by id and wraps the included app bar in its own
 * AppBarBinding. getDescriptionView gives the venue info text under a second name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import gov.alvavo.card.R;

public final class VenueDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarBinding appBar;

  @NonNull
  public final TextView venueInfo;

  @NonNull
  public final ConstraintLayout actionButton;

  @NonNull
  public final TextView openingHours;

  @NonNull
  public final ConstraintLayout couponSection;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView expandIcon;

  @NonNull
  public final ConstraintLayout addressLayout;

  @NonNull
  public final TextView venueAddress;

  @NonNull
  public final ImageView venueImage;

  @NonNull
  public final TextView venueName;

  public VenueDetailBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarBinding appBar, @NonNull TextView venueInfo, @NonNull ConstraintLayout actionButton, @NonNull TextView openingHours, @NonNull ConstraintLayout couponSection, @NonNull RecyclerView recyclerView, @NonNull ImageView expandIcon, @NonNull ConstraintLayout addressLayout, @NonNull TextView venueAddress, @NonNull ImageView venueImage, @NonNull TextView venueName) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.venueInfo = venueInfo;
    this.actionButton = actionButton;
    this.openingHours = openingHours;
    this.couponSection = couponSection;
    this.recyclerView = recyclerView;
    this.expandIcon = expandIcon;
    this.addressLayout = addressLayout;
    this.venueAddress = venueAddress;
    this.venueImage = venueImage;
    this.venueName = venueName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VenueDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the root gets no layout params from a parent, and
    // attaching it is left to the caller.
    return bind(inflater.inflate(R.layout.activity_venue_detail, null, false));
  }

  @NonNull
  public static VenueDetailBinding bind(@NonNull View view) {
    // Arguments reach the constructor by position, so their order has to match its parameter list.
    // The root cast throws if the layout's top view is not a ConstraintLayout, and any id the
    // layout lacks yields null.
    return new VenueDetailBinding((ConstraintLayout) view,
        AppBarBinding.bind(view.findViewById(R.id.appBar)),
        view.findViewById(R.id.venueInfo),
        view.findViewById(R.id.actionButton),
        view.findViewById(R.id.openingHours),
        view.findViewById(R.id.couponSection),
        view.findViewById(R.id.recyclerView),
        view.findViewById(R.id.expandIcon),
        view.findViewById(R.id.addressLayout),
        view.findViewById(R.id.venueAddress),
        view.findViewById(R.id.venueImage),
        view.findViewById(R.id.venueName));
  }
  /**
   * Returns the same TextView object as the venueInfo field.
   */
  @NonNull
  public TextView getDescriptionView() {
    return venueInfo;
  }
}

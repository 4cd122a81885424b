/*
 * Binds the store detail panel of a coupon: image, name, description, address row and a list.
 * Unlike its sibling bindings, it has a public constructor that takes every view, and bind does
 * the lookups and passes them in. The county text and area selector are searched for on each
 * getter call instead.
 */
package gov.alvavo.card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import gov.alvavo.card.R;

public final class FragmentCouponStoreDetailsBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView storeImage;

  @NonNull
  public final TextView storeName;

  @NonNull
  public final TextView storeDescription;

  @NonNull
  public final TextView storeAddress;

  @NonNull
  public final View storeAddressLayout;

  @NonNull
  public final RecyclerView storeList;

  public FragmentCouponStoreDetailsBinding(@NonNull View rootView, @NonNull ImageView storeImage, @NonNull TextView storeName, @NonNull TextView storeDescription, @NonNull TextView storeAddress, @NonNull View storeAddressLayout, @NonNull RecyclerView storeList) {
    this.rootView = rootView;
    this.storeImage = storeImage;
    this.storeName = storeName;
    this.storeDescription = storeDescription;
    this.storeAddress = storeAddress;
    this.storeAddressLayout = storeAddressLayout;
    this.storeList = storeList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCouponStoreDetailsBinding bind(@NonNull View view) {
    // Arguments are passed by position, so their order must match the constructor's parameter
    // list. The three TextView lookups sit side by side, and swapping them would still compile.
    return new FragmentCouponStoreDetailsBinding(view,
        view.findViewById(R.id.storeImage),
        view.findViewById(R.id.storeName),
        view.findViewById(R.id.storeDescription),
        view.findViewById(R.id.storeAddress),
        view.findViewById(R.id.storeAddressLayout),
        view.findViewById(R.id.storeList));
  }
  public TextView getCountyText() { return rootView.findViewById(R.id.countyText); }
  public View getAreaSelector() { return rootView.findViewById(R.id.areaSelector); }
}

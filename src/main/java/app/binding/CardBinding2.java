/*
 * Collects the views of many small layouts into four generic view fields plus root, tagged with a
 * variant number that getRoot switches on. bind chooses a layout by which IDs are present: two
 * layouts recognised by the vehicleNo app-bar ID give variants 4 and 2, and otherwise a chain of
 * required lookups gives variant 17. inflate builds a layout with a nested app bar and gives
 * variant 0. Several constructors move arguments into differently named fields, so getSubmitButton
 * picks its field by variant to find the button.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.makeramen.roundedimageview.RoundedImageView;

import gov.alvavo.card.view.CustomTextInputEditText;
import gov.alvavo.card.view.text.DataInputLayout;

import app.event.SystemUtils;

// Shared by several layouts; variant tells which layout the fields belong to.
public final class CardBinding2 implements ViewBinding {
   public final int variant;
   @NonNull
   public final ViewGroup root;
   @Nullable
   public final View contentView;
   @Nullable
   public final Object secondaryView;
   @Nullable
   public final View titleView;
   @Nullable
   public final View iconView;

   /**
    * The caller supplies variant, and getRoot later casts root according to it. So variant 7 needs
    * a LinearLayout root and variants 12 and 15 a MaterialCardView, or getRoot throws
    * ClassCastException.
    */
   public CardBinding2(@NonNull ViewGroup root, @NonNull View contentView, @NonNull View secondaryView, @NonNull TextView titleView, @NonNull View iconView, int variant) {
      this.variant = variant;
      this.root = root;
      this.contentView = contentView;
      this.secondaryView = secondaryView;
      this.titleView = titleView;
      this.iconView = iconView;
   }

   /**
    * Differs from the previous overload only in argument order. Java picks the most specific
    * overload that fits, so the argument types decide which field each view lands in.
    */
   public CardBinding2(@NonNull ViewGroup root, @NonNull TextView titleView, @NonNull View contentView, @NonNull View secondaryView, @NonNull View iconView, int variant) {
      this.variant = variant;
      this.root = root;
      this.titleView = titleView;
      this.contentView = contentView;
      this.secondaryView = secondaryView;
      this.iconView = iconView;
   }

   /**
    * inflate lands here. Its AppBarBinding is not a View, so only this overload's Object slot can
    * take it, and it becomes secondaryView.
    */
   public CardBinding2(@NonNull ConstraintLayout root, @NonNull View contentView, @NonNull View titleView, @NonNull Object secondaryView, @NonNull View iconView, int variant) {
      this.variant = variant;
      this.root = root;
      this.contentView = contentView;
      this.titleView = titleView;
      this.secondaryView = secondaryView;
      this.iconView = iconView;
   }

   /**
    * bind's fallback chain lands here. Its arguments also fit the three overloads above, and this
    * one wins as the most specific: the first MaterialButton goes to iconView and the second,
    * which is a TextView subclass, goes to secondaryView.
    */
   public CardBinding2(@NonNull ConstraintLayout root, @NonNull MaterialButton iconView, @NonNull ImageView contentView, @NonNull TextView titleView, @NonNull TextView secondaryView, int variant) {
      this.variant = variant;
      this.root = root;
      this.iconView = iconView;
      this.contentView = contentView;
      this.titleView = titleView;
      this.secondaryView = secondaryView;
   }

   /**
    * Variant 8 keeps its card in contentView, and getRoot returns that card instead of root.
    */
   public CardBinding2(@NonNull MaterialCardView contentView, @NonNull MaterialRadioButton secondaryView, @NonNull MaterialCardView iconView, @NonNull ConstraintLayout root, @NonNull TextView titleView) {
      this.variant = 8;
      this.contentView = contentView;
      this.secondaryView = secondaryView;
      this.iconView = iconView;
      this.root = root;
      this.titleView = titleView;
   }

   /**
    * The MaterialCardView passed as titleView goes to iconView, and the TextView passed as
    * iconView goes to titleView.
    */
   public CardBinding2(@NonNull ConstraintLayout rootView, @NonNull View contentView, @NonNull RoundedImageView secondaryView, @NonNull MaterialCardView titleView, @NonNull TextView iconView) {
      this.variant = 13;
      this.root = rootView;
      this.contentView = contentView;
      this.secondaryView = secondaryView;
      this.iconView = titleView;
      this.titleView = iconView;
   }

   public CardBinding2(@NonNull ConstraintLayout rootView, @NonNull AppBarBinding secondaryView, @NonNull ImageView contentView, @NonNull TextView titleView, @NonNull TextView iconView) {
      this.variant = 2;
      this.root = rootView;
      this.secondaryView = secondaryView;
      this.contentView = contentView;
      this.titleView = titleView;
      this.iconView = iconView;
   }

   /**
    * The button goes to iconView and the text input to contentView, which is why getSubmitButton
    * reads iconView for variant 1.
    */
   public CardBinding2(@NonNull ConstraintLayout rootView, @NonNull AppBarBinding secondaryView, @NonNull MaterialButton contentView, @NonNull TextView titleView, @NonNull CustomTextInputEditText iconView) {
      this.variant = 1;
      this.root = rootView;
      this.secondaryView = secondaryView;
      this.iconView = contentView;
      this.titleView = titleView;
      this.contentView = iconView;
   }

   /**
    * The two TextViews change places, while the button stays in iconView.
    */
   public CardBinding2(@NonNull ConstraintLayout rootView, @NonNull AppBarBinding secondaryView, @NonNull TextView contentView, @NonNull TextView titleView, @NonNull MaterialButton iconView) {
      this.variant = 3;
      this.root = rootView;
      this.secondaryView = secondaryView;
      this.titleView = contentView;
      this.contentView = titleView;
      this.iconView = iconView;
   }

   /**
    * The button moves to iconView, the input layout to contentView and the TextView to titleView.
    */
   public CardBinding2(@NonNull ConstraintLayout rootView, @NonNull AppBarBinding secondaryView, @NonNull MaterialButton contentView, @NonNull DataInputLayout titleView, @NonNull TextView iconView) {
      this.variant = 4;
      this.root = rootView;
      this.secondaryView = secondaryView;
      this.iconView = contentView;
      this.contentView = titleView;
      this.titleView = iconView;
   }

   @NonNull
   public static CardBinding2 bind(@NonNull View view) {
      // The e-invoice carrier screens: the setting form (variant 4) and the carrier's barcode (variant 2).
      View vehicleNoAppBar = view.findViewById(gov.alvavo.card.R.id.vehicleNoAppBar);
      // findViewById returns null for an absent ID. The input's presence separates the form from
      // the barcode layout, so this test must run before the app-bar-only test below, which both
      // layouts would pass.
      if (vehicleNoAppBar != null && view.findViewById(gov.alvavo.card.R.id.vehicleNoInput) != null)
         return new CardBinding2((ConstraintLayout)view, AppBarBinding.bind(vehicleNoAppBar), (MaterialButton)view.findViewById(gov.alvavo.card.R.id.vehicleNoButton), (DataInputLayout)view.findViewById(gov.alvavo.card.R.id.vehicleNoInput), (TextView)view.findViewById(gov.alvavo.card.R.id.vehicleNoHint));
      // Reached when the app bar exists without the input. The bar is bound through
      // AppBarBinding.bind, which throws if the bar lacks its own required children.
      if (vehicleNoAppBar != null)
         return new CardBinding2((ConstraintLayout)view, AppBarBinding.bind(vehicleNoAppBar), (ImageView)view.findViewById(gov.alvavo.card.R.id.vehicleNoBarcode), (TextView)view.findViewById(gov.alvavo.card.R.id.vehicleNoText), (TextView)view.findViewById(gov.alvavo.card.R.id.vehicleNoRemove));
      // Neither vehicleNo layout matched, so every ID in the chain below is required. idx tracks
      // the current ID so the final throw names the first view not found; if only the last ID is
      // absent, every earlier view is found and then dropped.
      int idx = 2131363065;
      MaterialButton bodyView = (MaterialButton)SystemUtils.findViewByIdRecursive(view, idx);
      if (bodyView != null) {
         idx = 2131363737;
         ImageView headerView = (ImageView)SystemUtils.findViewByIdRecursive(view, idx);
         if (headerView != null) {
            idx = 2131363738;
            TextView textView1 = (TextView)SystemUtils.findViewByIdRecursive(view, idx);
            if (textView1 != null) {
               idx = 2131363849;
               MaterialButton footerView = (MaterialButton)SystemUtils.findViewByIdRecursive(view, idx);
               if (footerView != null) {
                  idx = 2131363851;
                  // These two TextViews must be present for bind to succeed, but they are not
                  // passed on.
                  TextView tempTextView1 = (TextView)SystemUtils.findViewByIdRecursive(view, idx);
                  if (tempTextView1 != null) {
                     idx = 2131364288;
                     TextView tempTextView2 = (TextView)SystemUtils.findViewByIdRecursive(view, idx);
                     if (tempTextView2 != null) {
                        // Built as variant 17 through the overload whose trailing TextView slot
                        // takes the second MaterialButton.
                        return new CardBinding2((ConstraintLayout)view, bodyView, headerView, textView1, footerView, 17);
                     }
                  }
               }
            }
         }
      }

      String name = view.getResources().getResourceName(idx);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
   }

   @NonNull
   public static CardBinding2 inflate(@NonNull LayoutInflater inflater) {
      // Inflated with no parent and not attached, so the caller adds the returned root to its
      // hierarchy.
      View view = inflater.inflate(2131558431, null, false);
      int idx = 2131361927;
      CheckBox headerView = (CheckBox)SystemUtils.findViewByIdRecursive(view, idx);
      if (headerView != null) {
         idx = 2131361931;
         TextView titleView = (TextView)SystemUtils.findViewByIdRecursive(view, idx);
         if (titleView != null) {
            idx = 2131361932;
            TextView descriptionText = (TextView)SystemUtils.findViewByIdRecursive(view, idx);
            if (descriptionText != null) {
               idx = 2131361959;
               View subtitleView = SystemUtils.findViewByIdRecursive(view, idx);
               if (subtitleView != null) {
                  // The nested app bar is bound as soon as its container is found, so an error
                  // inside AppBarBinding.bind aborts inflate before the remaining lookups.
                  AppBarBinding bodyView = AppBarBinding.bind(subtitleView);
                  idx = 2131362409;
                  MaterialButton footerView = (MaterialButton)SystemUtils.findViewByIdRecursive(view, idx);
                  if (footerView != null) {
                     idx = 2131362558;
                     TextView pwdViewHint = (TextView)SystemUtils.findViewByIdRecursive(view, idx);
                     if (pwdViewHint != null) {
                        idx = 2131364305;
                        TextView tempTextView1 = (TextView)SystemUtils.findViewByIdRecursive(view, idx);
                        if (tempTextView1 != null) {
                           // Variant 0: the CheckBox becomes contentView, the TextView titleView,
                           // the app bar secondaryView and the button iconView. The third lookup
                           // and the last two are only required, not kept.
                           return new CardBinding2((ConstraintLayout)view, headerView, titleView, bodyView, footerView, 0);
                        }
                     }
                  }
               }
            }
         }
      }

      String name = view.getResources().getResourceName(idx);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
   }

   @NonNull
   @Override
   public final View getRoot() {
      View rootView;
      // Variant 8 returns contentView, the card its constructor receives first, instead of root;
      // values not listed, such as 18, reach the default ConstraintLayout cast.
      switch (this.variant) {
         case 0 -> rootView = (ConstraintLayout)this.root;
         case 1 -> rootView = (ConstraintLayout)this.root;
         case 2 -> rootView = (ConstraintLayout)this.root;
         case 3 -> rootView = (ConstraintLayout)this.root;
         case 4 -> rootView = (ConstraintLayout)this.root;
         case 5 -> rootView = (ConstraintLayout)this.root;
         case 6 -> rootView = (ConstraintLayout)this.root;
         case 7 -> rootView = (LinearLayout)this.root;
         case 8 -> rootView = (MaterialCardView)this.contentView;
         case 9 -> rootView = (ConstraintLayout)this.root;
         case 10 -> rootView = (ConstraintLayout)this.root;
         case 11 -> rootView = (ConstraintLayout)this.root;
         case 12 -> rootView = (MaterialCardView)this.root;
         case 13 -> rootView = (ConstraintLayout)this.root;
         case 14 -> rootView = (ConstraintLayout)this.root;
         case 15 -> rootView = (MaterialCardView)this.root;
         case 16 -> rootView = (ConstraintLayout)this.root;
         case 17 -> rootView = (ConstraintLayout)this.root;
         default -> rootView = (ConstraintLayout)this.root;
      }
      return rootView;
   }
   /**
    * Casts secondaryView. It succeeds for objects built by inflate and by the variant 1–4
    * constructors, and throws for variant 8, whose slot holds a MaterialRadioButton.
    */
   public AppBarBinding getAppBar() { return (AppBarBinding) secondaryView; }
   public View getMessageView() {
      return contentView;
   }
   public View getActionView() { return iconView; }
   public View getPhoneNumberText() { return titleView; }
   public View getCategoryCard() { return root; }
   /**
    * Variants 1 and 4 keep their button in iconView because their constructors move it there;
    * every other variant returns contentView, whatever its constructor placed in that field.
    */
   public View getSubmitButton() { return variant == 1 || variant == 4 ? iconView : contentView; }
}

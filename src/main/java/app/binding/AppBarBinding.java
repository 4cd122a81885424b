/*
 * Gathers the views of several different layouts into one class. Each constructor takes its own
 * set of view types, copies them into the same generic fields and sets variant to a fixed number.
 * getRoot switches on that number to cast root back to the layout's root type. bind and
 * bindCompact walk a chain of ID lookups under a given view, stop at the first missing one and
 * otherwise call the variant 2 or variant 3 constructor. The many accessors return the generic
 * fields under screen-specific names, and a casting accessor throws ClassCastException when its
 * field holds another type in the current variant.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import gov.alvavo.card.view.FilterView;
import gov.alvavo.card.view.text.PwdDataInputLayout;

import app.event.SystemUtils;

// Shared by several layouts; variant tells which layout the fields belong to.
public final class AppBarBinding implements ViewBinding {
   /**
    * Set once per constructor to 0–7 or 9, since no constructor here uses 8; bind yields 2 and
    * bindCompact yields 3.
    */
   public final int variant;
   /**
    * Declared as ViewGroup so every layout's root fits; getRoot restores the concrete type.
    */
   @NonNull
   public final ViewGroup root;
   /**
    * Every variant but 1 stores a TextView here, while variant 1 stores a TextInputLayout, which
    * the TextView-casting getters reject.
    */
   @Nullable
   public final View titleView;
   /**
    * Typed Object because variant 1 stores an PasswordRulesBinding here, while the other variants
    * store a view.
    */
   @Nullable
   public final Object subtitleView;
   /**
    * Variant 2 stores an ImageFrameBinding here; the other variants store views, such as a
    * TextInputLayout in variant 1 or a ConstraintLayout in variants 4 and 9.
    */
   @Nullable
   public final Object bodyView;
   /**
    * Variant 1 stores an StepIndicatorBinding here; the other variants store a view.
    */
   @Nullable
   final Object iconView;
   /**
    * Variant 1 stores another AppBarBinding here and variant 6 a Group; the remaining variants
    * store views such as a ScrollView, a RecyclerView or a FilterView.
    */
   @Nullable
   public final Object imageView;
   /**
    * Package-private and read only through getActionView and getHeaderTitle, which both cast it to
    * TextView.
    */
   @Nullable
   final View actionView;
   @Nullable
   public final View footerView;
   /**
    * Variant 2 keeps its Toolbar here; in variants 3 and 4 it holds an ImageView, so getToolbar
    * throws ClassCastException on them.
    */
   @Nullable
   public final View header;

   /**
    * Variant 0 has a ScrollView root, and each argument lands in the field of the same name.
    */
   public AppBarBinding(@NonNull ScrollView root, @NonNull PwdDataInputLayout header, @NonNull TextView titleView, @NonNull TextView subtitleView, @NonNull PwdDataInputLayout bodyView, @NonNull CheckBox iconView, @NonNull ScrollView imageView, @NonNull MaterialButton actionView, @NonNull TextView footerView) {
      this.variant = 0;
      this.root = root;
      this.header = header;
      this.titleView = titleView;
      this.subtitleView = subtitleView;
      this.bodyView = bodyView;
      this.iconView = iconView;
      this.imageView = imageView;
      this.actionView = actionView;
      this.footerView = footerView;
   }

   /**
    * Built by bind; bodyView receives a nested ImageFrameBinding rather than a view, which
    * getRightButton, getLeftButton and the other ImageFrameBinding getters depend on.
    */
   public AppBarBinding(@NonNull AppBarLayout rootView, @NonNull ImageView imageView, @NonNull Toolbar header, @NonNull ImageFrameBinding bodyView, @NonNull TextView titleView, @NonNull TextView subtitleView, @NonNull ImageView iconView, @NonNull TextView footerView, @NonNull TextView actionView) {
      this.variant = 2;
      this.root = rootView;
      this.imageView = imageView;
      this.header = header;
      this.bodyView = bodyView;
      this.titleView = titleView;
      this.subtitleView = subtitleView;
      this.iconView = iconView;
      this.footerView = footerView;
      this.actionView = actionView;
   }

   /**
    * Parameter names here do not match the fields they fill. For example, the imageView argument
    * becomes titleView, the Group passed as subtitleView becomes imageView, and the header
    * TextView becomes actionView; read the assignments, not the names.
    */
   public AppBarBinding(@NonNull ConstraintLayout rootView, @NonNull TextView imageView, @NonNull Group subtitleView, @NonNull TextView bodyView, @NonNull TextView titleView, @NonNull ImageView iconView, @NonNull TextView footerView, @NonNull ImageView actionView, @NonNull TextView header) {
      this.variant = 6;
      this.root = rootView;
      this.titleView = imageView;
      this.imageView = subtitleView;
      this.subtitleView = bodyView;
      this.footerView = titleView;
      this.header = iconView;
      this.bodyView = footerView;
      this.iconView = actionView;
      this.actionView = header;
   }

   /**
    * Variant 5 is the one variant whose root is a MaterialCardView, and its actionView holds a
    * second MaterialCardView.
    */
   public AppBarBinding(@NonNull MaterialCardView root, @NonNull TextView titleView, @NonNull TextView subtitleView, @NonNull ConstraintLayout imageView, @NonNull View header, @NonNull ImageView bodyView, @NonNull ImageView iconView, @NonNull MaterialCardView actionView, @NonNull TextView footerView) {
      this.variant = 5;
      this.root = root;
      this.titleView = titleView;
      this.subtitleView = subtitleView;
      this.imageView = imageView;
      this.header = header;
      this.bodyView = bodyView;
      this.iconView = iconView;
      this.actionView = actionView;
      this.footerView = footerView;
   }

   public AppBarBinding(@NonNull ConstraintLayout root, @NonNull RecyclerView imageView, @NonNull TextView titleView, @NonNull ImageView header, @NonNull TextView subtitleView, @NonNull ConstraintLayout bodyView, @NonNull TextView footerView, @NonNull MaterialCardView iconView, @NonNull TextView actionView) {
      this.variant = 4;
      this.root = root;
      this.imageView = imageView;
      this.titleView = titleView;
      this.header = header;
      this.subtitleView = subtitleView;
      this.bodyView = bodyView;
      this.footerView = footerView;
      this.iconView = iconView;
      this.actionView = actionView;
   }

   /**
    * Built by bindCompact; it differs from variant 4 in holding a ConstraintLayout rather than a
    * RecyclerView in imageView, and a MaterialCardView in bodyView.
    */
   public AppBarBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout imageView, @NonNull TextView titleView, @NonNull ImageView header, @NonNull MaterialCardView bodyView, @NonNull TextView subtitleView, @NonNull TextView footerView, @NonNull MaterialCardView iconView, @NonNull TextView actionView) {
      this.variant = 3;
      this.root = root;
      this.imageView = imageView;
      this.titleView = titleView;
      this.header = header;
      this.bodyView = bodyView;
      this.subtitleView = subtitleView;
      this.footerView = footerView;
      this.iconView = iconView;
      this.actionView = actionView;
   }

   /**
    * imageView receives a whole second AppBarBinding, so variant 1 nests an app bar inside this
    * one; getNestedView returns it uncast.
    */
   public AppBarBinding(@NonNull ConstraintLayout root, @NonNull AppBarBinding imageView, @NonNull TextInputEditText header, @NonNull TextInputLayout bodyView, @NonNull MaterialButton actionView, @NonNull TextInputLayout titleView, @NonNull PasswordRulesBinding subtitleView, @NonNull TextInputEditText footerView, @NonNull StepIndicatorBinding iconView) {
      this.variant = 1;
      this.root = root;
      this.imageView = imageView;
      this.header = header;
      this.bodyView = bodyView;
      this.actionView = actionView;
      this.titleView = titleView;
      this.subtitleView = subtitleView;
      this.footerView = footerView;
      this.iconView = iconView;
   }

   /**
    * Three FilterViews fill imageView, header and bodyView; getRoot handles this variant in its
    * default branch.
    */
   public AppBarBinding(@NonNull ConstraintLayout root, @NonNull FilterView imageView, @NonNull FilterView header, @NonNull FilterView bodyView, @NonNull MaterialCardView subtitleView, @NonNull TextView titleView, @NonNull View footerView, @NonNull MaterialButton actionView, @NonNull MaterialButton iconView) {
      this.variant = 7;
      this.root = root;
      this.imageView = imageView;
      this.header = header;
      this.bodyView = bodyView;
      this.subtitleView = subtitleView;
      this.titleView = titleView;
      this.footerView = footerView;
      this.actionView = actionView;
      this.iconView = iconView;
   }

   @NonNull
   public static AppBarBinding bind(@NonNull View view) {
      // Each lookup first stores its ID in idx. When a lookup returns null, control drops out of
      // the nested ifs with idx still naming the missing view, and the shared throw reports it.
      // For example, if the Toolbar lookup fails, idx holds the second ID and the ImageView
      // already found is dropped.
      int idx = 2131362945;
      // The cast throws ClassCastException if the view with this ID is not an ImageView; the other
      // casts in the chain behave the same way.
      ImageView headerView = (ImageView)SystemUtils.findViewByIdRecursive(view, idx);
      if (headerView != null) {
         idx = 2131364320;
         Toolbar titleView = (Toolbar)SystemUtils.findViewByIdRecursive(view, idx);
         if (titleView != null) {
            idx = 2131364321;
            View subtitleView = SystemUtils.findViewByIdRecursive(view, idx);
            if (subtitleView != null) {
               // This child is searched under the found frame rather than under view, and idx is
               // never updated for it. That is why it needs its own throw: falling through would
               // report the frame's ID instead of the child's.
               ImageView frameImage = (ImageView)SystemUtils.findViewByIdRecursive(subtitleView, 2131362132);
               if (frameImage == null) {
                  String frameName = subtitleView.getResources().getResourceName(2131362132);
                  throw new NullPointerException("Missing required view with ID: ".concat(frameName));
               }
               // The frame must be a FrameLayout or the cast throws; the resulting binding becomes
               // bodyView of the variant 2 object.
               ImageFrameBinding bodyView = new ImageFrameBinding(2, frameImage, (FrameLayout)subtitleView);
               idx = 2131364322;
               TextView actionView = (TextView)SystemUtils.findViewByIdRecursive(view, idx);
               if (actionView != null) {
                  idx = 2131364323;
                  TextView footerView = (TextView)SystemUtils.findViewByIdRecursive(view, idx);
                  if (footerView != null) {
                     idx = 2131364324;
                     ImageView sessionAuthIcon = (ImageView)SystemUtils.findViewByIdRecursive(view, idx);
                     if (sessionAuthIcon != null) {
                        idx = 2131364325;
                        TextView sessionAuthText = (TextView)SystemUtils.findViewByIdRecursive(view, idx);
                        if (sessionAuthText != null) {
                           idx = 2131364326;
                           TextView sessionAuthStatus = (TextView)SystemUtils.findViewByIdRecursive(view, idx);
                           if (sessionAuthStatus != null) {
                              // Local names do not match the fields. The first ImageView becomes
                              // imageView, the Toolbar becomes header, and the last three lookups
                              // become iconView, footerView and actionView; view itself must be an
                              // AppBarLayout.
                              return new AppBarBinding((AppBarLayout)view, headerView, titleView, bodyView, actionView, footerView, sessionAuthIcon, sessionAuthText, sessionAuthStatus);
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // getResourceName turns the failing ID into its full resource name for the message, and
      // nothing is bound when this throw is reached.
      String name = view.getResources().getResourceName(idx);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
   }

   @NonNull
   public static AppBarBinding bindCompact(@NonNull View view) {
      // Uses the same lookup chain as bind, but for a layout with a ConstraintLayout root. The
      // first ImageView, the third lookup and the view at the eighth lookup only have to be
      // present; a missing one throws, yet none of them reaches the constructor.
      int idx = 2131361996;
      ImageView headerView = (ImageView)SystemUtils.findViewByIdRecursive(view, idx);
      if (headerView != null) {
         idx = 2131362181;
         ConstraintLayout titleView = (ConstraintLayout)SystemUtils.findViewByIdRecursive(view, idx);
         if (titleView != null) {
            idx = 2131362610;
            if (SystemUtils.findViewByIdRecursive(view, idx) != null) {
               idx = 2131363044;
               TextView nameText = (TextView)SystemUtils.findViewByIdRecursive(view, idx);
               if (nameText != null) {
                  idx = 2131363045;
                  ImageView iconImage = (ImageView)SystemUtils.findViewByIdRecursive(view, idx);
                  if (iconImage != null) {
                     idx = 2131363046;
                     MaterialCardView bodyView = (MaterialCardView)SystemUtils.findViewByIdRecursive(view, idx);
                     if (bodyView != null) {
                        idx = 2131363050;
                        TextView labelText = (TextView)SystemUtils.findViewByIdRecursive(view, idx);
                        if (labelText != null) {
                           idx = 2131363312;
                           TextView subtitleView = (TextView)SystemUtils.findViewByIdRecursive(view, idx);
                           if (subtitleView != null) {
                              idx = 2131364003;
                              View footerView = SystemUtils.findViewByIdRecursive(view, idx);
                              if (footerView != null) {
                                 idx = 2131364056;
                                 MaterialCardView sessionAuthIcon = (MaterialCardView)SystemUtils.findViewByIdRecursive(view, idx);
                                 if (sessionAuthIcon != null) {
                                    idx = 2131364057;
                                    TextView actionView = (TextView)SystemUtils.findViewByIdRecursive(view, idx);
                                    if (actionView != null) {
                                       // Resolves to the variant 3 constructor. The local
                                       // titleView becomes imageView, nameText becomes titleView,
                                       // iconImage becomes header, labelText becomes subtitleView
                                       // and the local subtitleView becomes footerView.
                                       return new AppBarBinding((ConstraintLayout)view, titleView, nameText, iconImage, bodyView, labelText, subtitleView, sessionAuthIcon, actionView);
                                    }
                                 }
                              }
                           }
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

   /** The app bar's back-button frame (variant 2), read by the screens as group. */
   public Object getGroup() { return bodyView; }
   /**
    * Casts iconView, so it throws ClassCastException where iconView is not an ImageView, such as
    * the CheckBox in variant 0 or the MaterialCardView in variants 3 and 4.
    */
   public android.widget.ImageView getBackIcon() { return (android.widget.ImageView) iconView; }
   /**
    * getTitleText, getTvTitle, getToolbarTitle, getTitle, getTvToolbarTitle and getTvTitleName all
    * cast the same titleView field, so on variant 1 every one of them throws.
    */
   public android.widget.TextView getTitleText() { return (android.widget.TextView) titleView; }
   public Toolbar getToolbar() { return (Toolbar) header; }
   /**
    * The uncast counterpart of getToolbar, and safe to call on any variant.
    */
   public View getToolbarView() { return header; }
   /** Variant 1 (the set-password form): the app bar, the password rules and the step indicator. */
   public Object getNestedView() { return imageView; }
   /**
    * Returned uncast: in variant 1 this is the PasswordRulesBinding, and elsewhere it is a view
    * the caller must cast.
    */
   public Object getExtraView() { return subtitleView; }
   public Object getTrailingView() { return iconView; }
   public android.widget.TextView getTvTitle() { return (android.widget.TextView) titleView; }
   public android.widget.TextView getToolbarTitle() { return (android.widget.TextView) titleView; }
   public android.widget.TextView getTitle() { return (android.widget.TextView) titleView; }
   public android.widget.TextView getFooterText() { return (android.widget.TextView) footerView; }
   /** The back-button frame (variant 2) under the names the screens use. */
   public Object getBackLayout() { return bodyView; }
   public Object getBackButtonLayout() { return bodyView; }
   public Object getMenuContainer() { return bodyView; }
   public Object getMultiView() { return bodyView; }
   public Object getBackButton() { return bodyView; }
   /** Variant 2's iconView, the back or close icon at the bar's end. */
   public Object getCloseButton() { return iconView; }
   public Object getEndButton() { return iconView; }
   /** Variant 2's other ImageView, the screen's own action icon. */
   public ImageFrameBinding getRightButton() { return (ImageFrameBinding) bodyView; }
   public Object getActionImage() { return imageView; }
   public Object getActionIcon() { return imageView; }
   public Object getMenuIcon() { return imageView; }
   /**
    * Casts imageView. It works on variant 2, where bind stores the first ImageView, and throws on
    * variant 1, where imageView holds an AppBarBinding.
    */
   public ImageView getRightImage() { return (ImageView) imageView; }
   /**
    * Performs the same bodyView cast as getRightButton, so on variant 2 both return the same
    * ImageFrameBinding.
    */
   public ImageFrameBinding getLeftButton() { return (ImageFrameBinding) bodyView; }
   /** An included panel's own view, shown and hidden as one (the tickets list's filter panel). */
   public View getContainer() { return root; }

   @NonNull
   @Override
   public final View getRoot() {
      View rootView;
      // Each case casts root to the type that variant's constructor declared, so none of these
      // casts fails for objects built here; variants 7 and 9 reach the default branch, whose
      // ConstraintLayout cast matches their roots.
      switch (this.variant) {
         case 0 -> rootView = (ScrollView)this.root;
         case 1 -> rootView = (ConstraintLayout)this.root;
         case 2 -> rootView = (AppBarLayout)this.root;
         case 3 -> rootView = (ConstraintLayout)this.root;
         case 4 -> rootView = (ConstraintLayout)this.root;
         case 5 -> rootView = (MaterialCardView)this.root;
         case 6 -> rootView = (ConstraintLayout)this.root;
         default -> rootView = (ConstraintLayout)this.root;
      }
      return rootView;
   }
   /**
    * getSecondRightBtn, getCouponTypeFilter, getActionImage, getActionIcon and getMenuIcon all
    * return the same imageView field, uncast.
    */
   public Object getSecondRightBtn() { return imageView; }
   public Object getMultiViewBinding() { return bodyView; }
   public Object getActionContainer() { return bodyView; }
   /**
    * These non-final extras are set only by the variant 9 constructor; every other constructor
    * leaves them null.
    */
   public ImageView arrowImage;
   public View divider;
   public ImageView iconImage;
   public ImageView infoImage;
   public TextView infoLabel;
   public ConstraintLayout infoLayout;
   public TextView infoText;

   /**
    * Variant 9 fills both the generic fields and the extras, so each view can be reached two ways.
    * infoText lands in both subtitleView and footerView, and arrowImage also serves as actionView.
    */
   public AppBarBinding(@NonNull ConstraintLayout root, @NonNull ImageView arrowImage, @NonNull View divider, @NonNull ImageView iconImage, @NonNull ImageView infoImage, @NonNull TextView infoLabel, @NonNull ConstraintLayout infoLayout, @NonNull TextView infoText) {
      this.variant = 9;
      this.root = root;
      this.header = divider;
      this.titleView = infoLabel;
      this.subtitleView = infoText;
      this.bodyView = infoLayout;
      this.iconView = iconImage;
      this.imageView = infoImage;
      this.actionView = arrowImage;
      this.footerView = infoText;
      this.arrowImage = arrowImage;
      this.divider = divider;
      this.iconImage = iconImage;
      this.infoImage = infoImage;
      this.infoLabel = infoLabel;
      this.infoLayout = infoLayout;
      this.infoText = infoText;
   }
   /**
    * MaterialButton, which variants 0, 1 and 7 store here, passes this cast as a TextView
    * subclass. Variant 5's MaterialCardView and variant 9's ImageView make it throw
    * ClassCastException.
    */
   public TextView getActionView() { return (TextView) actionView; }
   public ImageView getIconView() { return (ImageView) iconView; }
  /**
   * Searched under root on every call with findViewById, which returns null when this layout has
   * no view with that ID; the result is not cached.
   */
  public android.view.View getShortcutBadge() { return root.findViewById(gov.alvavo.card.R.id.shortcutBadge); }
   public ImageFrameBinding getGroupBinding() { return (ImageFrameBinding) bodyView; }
   /**
    * A lambda can stand in for ViewBinding because getRoot is its single abstract method. The View
    * cast runs only when getRoot is called, so on variant 1 creating the wrapper succeeds and the
    * later getRoot call throws.
    */
   public ViewBinding getInfoContainer() { return () -> (View) imageView; }
   /**
    * Delegates to getGroupBinding and so shares its cast of bodyView.
    */
   public ImageFrameBinding getStepperIndicator() { return getGroupBinding(); }
   public android.widget.TextView getTvToolbarTitle() { return (android.widget.TextView) titleView; }
   public ImageFrameBinding getStartAction() { return (ImageFrameBinding) bodyView; }
   /**
    * Uses the same actionView cast as getActionView and fails on the same variants.
    */
   public android.widget.TextView getHeaderTitle() { return (android.widget.TextView) actionView; }
   /**
    * getCloseView and getHintView both return footerView, uncast.
    */
   public View getCloseView() { return footerView; }
   /**
    * In variant 7 this is the MaterialCardView, while getCouponTypeFilter returns the first
    * FilterView.
    */
   public Object getFilterCard() { return subtitleView; }
   public Object getCouponTypeFilter() { return imageView; }
   public View getIcon() { return (View) iconView; }
   public android.widget.TextView getTvTitleName() { return (android.widget.TextView) titleView; }
   public Object getNavigation() { return bodyView; }
   public View getHintView() { return footerView; }
}

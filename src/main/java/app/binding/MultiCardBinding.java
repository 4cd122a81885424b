/*
 * One binding class shared by many layouts. Six generic slots, titleText through dotView, hold
 * whatever views or nested bindings each layout has, and layoutType records which layout filled
 * them. Several constructors differ only in parameter types, so overload resolution picks the one
 * that matches the arguments and fixes layoutType. Most static builders look up each required ID,
 * stop at the first missing one and throw naming it, while bindLayout checks nothing. Callers read
 * the slots through many named getters, so one slot answers to different names for different
 * layouts, and getRoot casts the root according to layoutType.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.makeramen.roundedimageview.RoundedImageView;

import gov.alvavo.card.view.CustomTextInputEditText;

import app.event.SystemUtils;

public final class MultiCardBinding implements androidx.viewbinding.ViewBinding {
   // Which of the layouts sharing this binding class it was built for
   public final int layoutType;

   /**
    * Typed as ViewGroup because roots differ by layout: a MaterialCardView for layoutType 8 and
    * ConstraintLayout for the rest.
    */
   public final ViewGroup rootView;

   /**
    * Object rather than View because some constructors put a nested binding here, such as an
    * AppBarBinding; readers must cast to the type their layout stores.
    */
   public final Object titleText;

   public final View subtitleText;

   public final View phoneText;

   public final View countText;

   public final View locText;

   /**
    * Also Object, since the type-0 constructors store a nested binding object here instead of a
    * view.
    */
   public final Object dotView;

   /**
    * General constructor: takes layoutType from the caller and assigns each argument to the slot
    * of the same name; bindRoundedImage, bindCard and bindLayout use it with types 4, 8 and 9.
    */
   public MultiCardBinding(ViewGroup rootView, Object titleText, View subtitleText,
       View phoneText, View countText, View locText, View dotView, int layoutType) {
      this.layoutType = layoutType;
      this.rootView = rootView;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.phoneText = phoneText;
      this.countText = countText;
      this.locText = locText;
      this.dotView = dotView;
   }

   /**
    * Sets layoutType 10, and the argument order is not the field order: the input goes to
    * countText, and the four text views fill subtitleText, phoneText, locText and dotView in that
    * order.
    */
   public MultiCardBinding(ConstraintLayout rootView, LottieAnimationView titleText,
       CustomTextInputEditText countText, TextView subtitleText, TextView phoneText,
       TextView locText, TextView dotView) {
      this.layoutType = 10;
      this.rootView = rootView;
      this.titleText = titleText;
      this.countText = countText;
      this.subtitleText = subtitleText;
      this.phoneText = phoneText;
      this.locText = locText;
      this.dotView = dotView;
   }

   /**
    * Sets layoutType 1; the check box, which is the first argument, lands in phoneText, and the
    * app bar binding goes to titleText.
    */
   public MultiCardBinding(ConstraintLayout rootView, CheckBox phoneText,
       AppBarBinding titleText, MaterialButton subtitleText, ConstraintLayout countText,
       RecyclerView locText, ConstraintLayout dotView) {
      this.layoutType = 1;
      this.rootView = rootView;
      this.phoneText = phoneText;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.countText = countText;
      this.locText = locText;
      this.dotView = dotView;
   }

   /**
    * Sets layoutType 0 when the sixth argument is a NestedLayoutBinding; the otherwise identical
    * constructor further down is chosen when that argument is a StepIndicatorBinding.
    */
   public MultiCardBinding(ConstraintLayout rootView, AppBarBinding titleText,
       MaterialButton subtitleText, CustomTextInputEditText countText,
       MaterialButton phoneText, NestedLayoutBinding dotView,
       CustomTextInputEditText locText) {
      this.layoutType = 0;
      this.rootView = rootView;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.countText = countText;
      this.phoneText = phoneText;
      this.dotView = dotView;
      this.locText = locText;
   }

   /**
    * Requires a rounded image, three guidelines and five further views. The image goes to
    * titleText, and the five views fill subtitleText through dotView in lookup order, with
    * layoutType 4.
    */
   public static MultiCardBinding bindRoundedImage(View root) {
      int id;
      missingId: {
         // id always holds the ID being looked up, so after a break the message names the view
         // that was missing.
         id = 2131362043;
         RoundedImageView roundedImage =
             (RoundedImageView) SystemUtils.findViewByIdRecursive(root, id);
         if (roundedImage == null) {
            break missingId;
         }

         id = 2131362869;
         Guideline firstGuideline = (Guideline) SystemUtils.findViewByIdRecursive(root, id);
         if (firstGuideline == null) {
            break missingId;
         }

         id = 2131362870;
         Guideline secondGuideline = (Guideline) SystemUtils.findViewByIdRecursive(root, id);
         if (secondGuideline == null) {
            break missingId;
         }

         id = 2131362895;
         Guideline thirdGuideline = (Guideline) SystemUtils.findViewByIdRecursive(root, id);
         if (thirdGuideline == null) {
            break missingId;
         }

         id = 2131364374;
         View firstView = SystemUtils.findViewByIdRecursive(root, id);
         if (firstView == null) {
            break missingId;
         }

         id = 2131364375;
         View secondView = SystemUtils.findViewByIdRecursive(root, id);
         if (secondView == null) {
            break missingId;
         }

         id = 2131364376;
         View thirdView = SystemUtils.findViewByIdRecursive(root, id);
         if (thirdView == null) {
            break missingId;
         }

         id = 2131364377;
         View fourthView = SystemUtils.findViewByIdRecursive(root, id);
         if (fourthView == null) {
            break missingId;
         }

         id = 2131364378;
         View fifthView = SystemUtils.findViewByIdRecursive(root, id);
         if (fifthView == null) {
            break missingId;
         }

         return new MultiCardBinding((ConstraintLayout) root, roundedImage, firstView,
             secondView, thirdView, fourthView, fifthView, 4);
      }
      // Reached only after a break; getResourceName turns the numeric ID into its readable name
      // for the message.
      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   /**
    * The root is cast to MaterialCardView and tagged layoutType 8, the only type for which getRoot
    * returns a MaterialCardView.
    */
   public static MultiCardBinding bindCard(View root) {
      int id;
      missingId: {
         // The inner card layout must be present for binding to succeed, like every other ID in
         // this chain.
         id = 2131362224;
         ConstraintLayout cardLayout =
             (ConstraintLayout) SystemUtils.findViewByIdRecursive(root, id);
         if (cardLayout == null) {
            break missingId;
         }

         id = 2131362228;
         TextView titleText = (TextView) SystemUtils.findViewByIdRecursive(root, id);
         if (titleText == null) {
            break missingId;
         }

         id = 2131362229;
         TextView subtitleText = (TextView) SystemUtils.findViewByIdRecursive(root, id);
         if (subtitleText == null) {
            break missingId;
         }

         id = 2131362517;
         TextView phoneText = (TextView) SystemUtils.findViewByIdRecursive(root, id);
         if (phoneText == null) {
            break missingId;
         }

         id = 2131363705;
         TextView countText = (TextView) SystemUtils.findViewByIdRecursive(root, id);
         if (countText == null) {
            break missingId;
         }

         id = 2131363832;
         TextView locText = (TextView) SystemUtils.findViewByIdRecursive(root, id);
         if (locText == null) {
            break missingId;
         }

         id = 2131364052;
         ImageView dotView = (ImageView) SystemUtils.findViewByIdRecursive(root, id);
         if (dotView == null) {
            break missingId;
         }

         // The six checked views map in order onto the general constructor's slots: title,
         // subtitle, phone, count, loc, and then the image view into dotView.
         return new MultiCardBinding((MaterialCardView) root, titleText, subtitleText,
             phoneText, countText, locText, dotView, 8);
      }
      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   /**
    * Inflates by numeric layout ID with no parent, checks twelve IDs in order and builds through
    * the layoutType-10 constructor.
    */
   public static MultiCardBinding inflateAnimated(LayoutInflater inflater) {
      View root = inflater.inflate(2131558968, null, false);
      int id;
      missingId: {
         id = 2131361934;
         LottieAnimationView animationView =
             (LottieAnimationView) SystemUtils.findViewByIdRecursive(root, id);
         if (animationView == null) {
            break missingId;
         }

         id = 2131361935;
         ConstraintLayout animationContainer =
             (ConstraintLayout) SystemUtils.findViewByIdRecursive(root, id);
         if (animationContainer == null) {
            break missingId;
         }

         id = 2131362144;
         ConstraintLayout firstContainer =
             (ConstraintLayout) SystemUtils.findViewByIdRecursive(root, id);
         if (firstContainer == null) {
            break missingId;
         }

         id = 2131362399;
         ConstraintLayout secondContainer =
             (ConstraintLayout) SystemUtils.findViewByIdRecursive(root, id);
         if (secondContainer == null) {
            break missingId;
         }

         id = 2131362669;
         CustomTextInputEditText inputText =
             (CustomTextInputEditText) SystemUtils.findViewByIdRecursive(root, id);
         if (inputText == null) {
            break missingId;
         }

         id = 2131363171;
         View firstSpacer = SystemUtils.findViewByIdRecursive(root, id);
         if (firstSpacer == null) {
            break missingId;
         }

         id = 2131363172;
         View secondSpacer = SystemUtils.findViewByIdRecursive(root, id);
         if (secondSpacer == null) {
            break missingId;
         }

         id = 2131363410;
         TextView firstText = (TextView) SystemUtils.findViewByIdRecursive(root, id);
         if (firstText == null) {
            break missingId;
         }

         id = 2131363693;
         TextView secondText = (TextView) SystemUtils.findViewByIdRecursive(root, id);
         if (secondText == null) {
            break missingId;
         }

         id = 2131364295;
         TextView thirdText = (TextView) SystemUtils.findViewByIdRecursive(root, id);
         if (thirdText == null) {
            break missingId;
         }

         id = 2131364305;
         TextView fourthText = (TextView) SystemUtils.findViewByIdRecursive(root, id);
         if (fourthText == null) {
            break missingId;
         }

         id = 2131364306;
         ConstraintLayout bottomContainer =
             (ConstraintLayout) SystemUtils.findViewByIdRecursive(root, id);
         if (bottomContainer == null) {
            break missingId;
         }

         // Argument mapping: animationView goes to titleText, inputText to countText, firstText to
         // subtitleText, secondText to phoneText, thirdText to locText and fourthText to dotView.
         return new MultiCardBinding((ConstraintLayout) root, animationView, inputText,
             firstText, secondText, thirdText, fourthText);
      }
      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   // The names the card adapters read, in the general constructor's argument order.
   public Object getContent() { return titleText; }
   /**
    * getTitleView reads subtitleText; these getter names follow slot position, not the field
    * names.
    */
   public View getTitleView() { return subtitleText; }
   public View getSubtitleView() { return phoneText; }
   public View getInputView() { return countText; }
   public View getFooterView() { return locText; }
   public Object getExtraView() { return dotView; }
   // The pager screens (PassDetailActivity, GalnoVikHomepageActivity), same argument order.
   public Object getAppBar() { return titleText; }
   /**
    * Reads phoneText, the same slot as getSubtitleView, getTempSave, getSendVerificationBtn and
    * getDateView.
    */
   public View getLinkText() { return phoneText; }
   /**
    * Only layoutType 2 takes the first tab from subtitleText; every other type uses phoneText, so
    * a type-1 binding returns the check box stored there.
    */
   public View getFirstTab() { return layoutType == 2 ? subtitleText : phoneText; }
   /**
    * For layoutType 2 the second tab is dotView cast to View, which throws ClassCastException if
    * that slot holds a binding object; other types read countText.
    */
   public View getSecondTab() { return layoutType == 2 ? (View) dotView : countText; }
   /**
    * Same slot as getFooterView, getAccountInput and getBadgeView.
    */
   public View getViewPager() { return locText; }

   @Override
   public final View getRoot() {
      // Only case 8 casts to MaterialCardView, and every other value, including 9 and 10, casts to
      // ConstraintLayout. A type-9 root from bindLayout must therefore be a ConstraintLayout, or
      // getRoot throws ClassCastException.
      switch (layoutType) {
         case 0:
            return (ConstraintLayout) rootView;
         case 1:
            return (ConstraintLayout) rootView;
         case 2:
            return (ConstraintLayout) rootView;
         case 3:
            return (ConstraintLayout) rootView;
         case 4:
            return (ConstraintLayout) rootView;
         case 5:
            return (ConstraintLayout) rootView;
         case 6:
            return (ConstraintLayout) rootView;
         case 7:
            return (ConstraintLayout) rootView;
         case 8:
            return (MaterialCardView) rootView;
         case 9:
            return (ConstraintLayout) rootView;
         default:
            return (ConstraintLayout) rootView;
      }
   }
   /**
    * Differs from the earlier type-0 constructor only in taking a StepIndicatorBinding for
    * dotView; both set layoutType 0, so layoutType alone cannot tell them apart.
    */
   public MultiCardBinding(ConstraintLayout rootView, AppBarBinding titleText, MaterialButton subtitleText,
       CustomTextInputEditText countText, MaterialButton phoneText, StepIndicatorBinding dotView,
       CustomTextInputEditText locText) {
      this.layoutType = 0;
      this.rootView = rootView;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.countText = countText;
      this.phoneText = phoneText;
      this.dotView = dotView;
      this.locText = locText;
   }
   /**
    * Returns the step indicator binding as Object, so callers must cast it back.
    */
   public Object getStepView() { return dotView; }
   public View getNextButton() { return subtitleText; }
   public View getTempSave() { return phoneText; }
   public View getAccountInput() { return locText; }
   /**
    * Returns the same phoneText slot as getTempSave.
    */
   public View getSendVerificationBtn() { return phoneText; }
   public View getPhoneInput() { return countText; }
   /**
    * getTvTitle returns the dotView slot, the same one as getStepView, and getIvImgTop below
    * returns subtitleText, the same one as getNextButton.
    */
   public Object getTvTitle() { return dotView; }
   public View getIvImgTop() { return subtitleText; }
   /**
    * Finds views with findViewById and checks nothing, so any missing ID leaves its slot null. The
    * root is accepted as any ViewGroup, and the result is tagged layoutType 9.
    */
   public static MultiCardBinding bindLayout(View root) {
      return new MultiCardBinding((ViewGroup) root, root.findViewById(gov.alvavo.card.R.id.titleText5),
          root.findViewById(gov.alvavo.card.R.id.subtitleText7), root.findViewById(gov.alvavo.card.R.id.phoneText5),
          root.findViewById(gov.alvavo.card.R.id.countText5), root.findViewById(gov.alvavo.card.R.id.locText5),
          root.findViewById(gov.alvavo.card.R.id.dotView4), 9);
   }
   /**
    * Date, image, badge and note read phoneText, countText, locText and dotView; getNoteView
    * casts, so it throws if dotView holds something other than a View.
    */
   public View getDateView() { return phoneText; }
   public View getImageView() { return countText; }
   public View getBadgeView() { return locText; }
   public View getNoteView() { return (View) dotView; }
   /**
    * Returns the titleText slot as Object; for bindRoundedImage this is the rounded image.
    */
   public Object getPriceView() { return titleText; }
}

/*
 * Inflates a camera screen and collects its views. inflate builds the tree without a parent, binds
 * the included app bar through AppBarBinding.bind, then looks up each required child in turn and
 * passes the found views to the constructor. A missing child ends the chain with a
 * NullPointerException naming the ID left in idx, and a child of the wrong type fails its cast.
 * After construction the fields are read directly, while the four getters at the end search root
 * again on each call.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.otaliastudios.cameraview.CameraView;

import app.event.SystemUtils;

public final class CameraBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout root;
   @NonNull
   public final MaterialButton captureButton;
   @NonNull
   public final ImageView gridImage;
   @NonNull
   public final ImageButton backButton;
   @NonNull
   public final CameraView cameraView;
   @NonNull
   public final Group controlsGroup;
   @NonNull
   public final MaterialButton switchButton;
   /**
    * Bound before any other child is checked, so a failure inside AppBarBinding.bind surfaces with
    * that binding's own missing ID.
    */
   @NonNull
   public final AppBarBinding includedBinding;
   @NonNull
   public final MaterialButton galleryButton;
   @NonNull
   public final ImageView flashIcon;
   @NonNull
   public final TextView subtitleText;
   @NonNull
   public final ImageView overlayImage;
   @NonNull
   public final TextView titleText;

   /**
    * Some parameters fill differently named fields: btnTakePhotoButton fills captureButton,
    * flashToggle fills flashIcon, and gridOverlay fills gridImage.
    */
   public CameraBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull AppBarBinding includedBinding,
      @NonNull CameraView cameraView,
      @NonNull MaterialButton btnTakePhotoButton,
      @NonNull MaterialButton switchButton,
      @NonNull ImageView flashToggle,
      @NonNull MaterialButton galleryButton,
      @NonNull Group controlsGroup,
      @NonNull TextView titleText,
      @NonNull TextView subtitleText,
      @NonNull ImageButton backButton,
      @NonNull ImageView overlayImage,
      @NonNull ImageView gridOverlay
   ) {
      this.root = rootView;
      this.includedBinding = includedBinding;
      this.cameraView = cameraView;
      this.captureButton = btnTakePhotoButton;
      this.switchButton = switchButton;
      this.flashIcon = flashToggle;
      this.galleryButton = galleryButton;
      this.controlsGroup = controlsGroup;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.backButton = backButton;
      this.overlayImage = overlayImage;
      this.gridImage = gridOverlay;
   }

   @NonNull
   public static CameraBinding inflate(@NonNull LayoutInflater inflater) {
      // With a null parent, the root's layout attributes produce no LayoutParams, and with
      // attachToRoot false the caller must attach the returned root itself.
      View view = inflater.inflate(2131558491, null, false);
      // idx is rewritten before each lookup, so the throw at the end names the first child that
      // was not found. For example, if the CameraView is missing, idx still holds the second ID
      // and the app bar binding already built is discarded.
      int idx = 2131361959;
      View subtitleView = SystemUtils.findViewByIdRecursive(view, idx);
      if (subtitleView != null) {
         AppBarBinding bodyView = AppBarBinding.bind(subtitleView);
         idx = 2131362153;
         CameraView titleView = (CameraView)SystemUtils.findViewByIdRecursive(view, idx);
         if (titleView != null) {
            idx = 2131362781;
            MaterialButton footerView = (MaterialButton)SystemUtils.findViewByIdRecursive(view, idx);
            if (footerView != null) {
               idx = 2131362856;
               // Both guidelines, and the ConstraintLayout found later, must exist for inflate to
               // succeed, but none of them is handed to the constructor.
               Guideline leftGuideline = (Guideline)SystemUtils.findViewByIdRecursive(view, idx);
               if (leftGuideline != null) {
                  idx = 2131362857;
                  Guideline rightGuideline = (Guideline)SystemUtils.findViewByIdRecursive(view, idx);
                  if (rightGuideline != null) {
                     idx = 2131363426;
                     MaterialButton sessionAuthLoginButton = (MaterialButton)SystemUtils.findViewByIdRecursive(view, idx);
                     if (sessionAuthLoginButton != null) {
                        idx = 2131363700;
                        ImageView pwdViewHint = (ImageView)SystemUtils.findViewByIdRecursive(view, idx);
                        if (pwdViewHint != null) {
                           idx = 2131363783;
                           ConstraintLayout imageCard = (ConstraintLayout)SystemUtils.findViewByIdRecursive(view, idx);
                           if (imageCard != null) {
                              idx = 2131363784;
                              TextView canRetakeText = (TextView)SystemUtils.findViewByIdRecursive(view, idx);
                              if (canRetakeText != null) {
                                 idx = 2131363806;
                                 MaterialButton auditPayLoginButton = (MaterialButton)SystemUtils.findViewByIdRecursive(view, idx);
                                 if (auditPayLoginButton != null) {
                                    idx = 2131363807;
                                    Group controlsGroup = (Group)SystemUtils.findViewByIdRecursive(view, idx);
                                    if (controlsGroup != null) {
                                       idx = 2131364071;
                                       View selectCitizenIncludeLayout = SystemUtils.findViewByIdRecursive(view, idx);
                                       if (selectCitizenIncludeLayout != null) {
                                          // The result of IncludeBinding.bind is not kept; if the
                                          // call throws, inflate fails with that exception.
                                          IncludeBinding.bind(selectCitizenIncludeLayout);
                                          idx = 2131364094;
                                          TextView tvNoFace = (TextView)SystemUtils.findViewByIdRecursive(view, idx);
                                          if (tvNoFace != null) {
                                             idx = 2131364095;
                                             TextView subtitleTextView = (TextView)SystemUtils.findViewByIdRecursive(view, idx);
                                             if (subtitleTextView != null) {
                                                idx = 2131364174;
                                                ImageButton titleBar_back4 = (ImageButton)SystemUtils.findViewByIdRecursive(view, idx);
                                                if (titleBar_back4 != null) {
                                                   idx = 2131364175;
                                                   ImageView overlayImage = (ImageView)SystemUtils.findViewByIdRecursive(view, idx);
                                                   if (overlayImage != null) {
                                                      idx = 2131364581;
                                                      ImageView gridOverlay = (ImageView)SystemUtils.findViewByIdRecursive(view, idx);
                                                      if (gridOverlay != null) {
                                                         // Local names do not match the fields.
                                                         // sessionAuthLoginButton becomes switchButton,
                                                         // pwdViewHint becomes flashIcon, auditPayLoginButton
                                                         // becomes galleryButton, tvNoFace becomes titleText
                                                         // and titleBar_back4 becomes backButton; view must
                                                         // be a ConstraintLayout or the cast throws.
                                                         return new CameraBinding((ConstraintLayout)view, bodyView, titleView, footerView, sessionAuthLoginButton, pwdViewHint, auditPayLoginButton, controlsGroup, tvNoFace, subtitleTextView, titleBar_back4, overlayImage, gridOverlay);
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
      return this.root;
   }
  /**
   * These four getters look up an ID under root on every call and return null when the view is not
   * in this layout; none of them is stored in a field.
   */
  public android.widget.ImageView getUploadImageView() { return root.findViewById(gov.alvavo.card.R.id.uploadImageView); }
  public android.view.View getCancelButton() { return root.findViewById(gov.alvavo.card.R.id.cancelButton); }
  public android.view.View getIdFrontView() { return root.findViewById(gov.alvavo.card.R.id.idFrontView); }
  public android.view.View getIdBackView() { return root.findViewById(gov.alvavo.card.R.id.idBackView); }
}

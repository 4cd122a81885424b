/*
 * Holds direct references to the views of the camera screen so callers can reach them without
 * repeated lookups. inflate builds the view tree, then resolves each required ID in a fixed
 * sequence with a recursive search from the root. The first ID that is not found stops the
 * sequence and becomes an exception naming that resource. The binding is constructed only after
 * every lookup succeeds, so each view field inflate fills is non-null. getRoot hands back the
 * inflated root, and getCaptureButton resolves one further view on each call.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.button.MaterialButton;
import com.otaliastudios.cameraview.CameraView;

import gov.alvavo.card.R;

import app.event.SystemUtils;

public final class CameraBinding2 implements androidx.viewbinding.ViewBinding {
   /**
    * The inflated layout root; getRoot returns it, and getCaptureButton searches under it.
    */
   public final ConstraintLayout rootView;

   /**
    * Binding for the included app bar, built by AppBarBinding.bind from the included view's
    * subtree rather than stored as a plain view.
    */
   public final AppBarBinding includedLayout;

   public final CameraView cameraView;

   public final MaterialButton backButton;

   public final MaterialButton switchButton;

   public final ImageView previewImage;

   public final MaterialButton confirmButton;

   public final Group controlGroup;

   public final TextView titleText;

   public final ImageButton closeButton;

   public final ImageView flashIcon;

   public final ImageView gridIcon;

   /**
    * Stores the references as given and checks nothing; only inflate confirms the views were
    * found, so code calling this constructor directly must pass views that exist.
    */
   public CameraBinding2(ConstraintLayout rootView, AppBarBinding includedLayout,
         CameraView cameraView, MaterialButton backButton,
         MaterialButton switchButton, ImageView previewImage,
         MaterialButton confirmButton, Group controlGroup,
         TextView titleText, ImageButton closeButton, ImageView flashIcon,
         ImageView gridIcon) {
      this.rootView = rootView;
      this.includedLayout = includedLayout;
      this.cameraView = cameraView;
      this.backButton = backButton;
      this.switchButton = switchButton;
      this.previewImage = previewImage;
      this.confirmButton = confirmButton;
      this.controlGroup = controlGroup;
      this.titleText = titleText;
      this.closeButton = closeButton;
      this.flashIcon = flashIcon;
      this.gridIcon = gridIcon;
   }

   @Override
   public final View getRoot() {
      return rootView;
   }

   public static CameraBinding2 inflate(LayoutInflater inflater) {
      // Inflates with no parent and without attaching, so the root's own layout parameters from
      // the XML are not applied and the caller decides where the root goes.
      View root = inflater.inflate(R.layout.activity_camera, null, false);
      // Holds the ID of the lookup in progress; after a failed lookup it still names that ID once
      // the block exits, which is how the message identifies the missing view.
      int id;
      // A failed lookup breaks out of this labeled block, while success returns from inside it, so
      // the code after the block runs only when some view was not found. Example: if back_button
      // is absent, id is left at R.id.back_button and the exception names that resource.
      missingId: {
         id = R.id.included_layout;
         // The search is recursive from the root, so views nested in child containers are found;
         // lookups run in this order and stop at the first missing ID, so IDs after it are never
         // checked.
         View includedLayout = SystemUtils.findViewByIdRecursive(root, id);
         if (includedLayout == null) {
            break missingId;
         }
         // The app bar binding is built only after its container is confirmed present, so bind
         // never receives null here.
         AppBarBinding bindIncludedLayout = AppBarBinding.bind(includedLayout);

         id = R.id.camera_view;
         // The cast assumes the view at this ID is a CameraView; a view of another type raises
         // ClassCastException instead of the missing-view exception.
         CameraView cameraView = (CameraView) SystemUtils.findViewByIdRecursive(root, id);
         if (cameraView == null) {
            break missingId;
         }

         id = R.id.back_button;
         MaterialButton backButton = (MaterialButton) SystemUtils.findViewByIdRecursive(root, id);
         if (backButton == null) {
            break missingId;
         }

         // Each ID in this chain, guidelines included, is required: a missing one aborts inflation
         // just as a missing button does.
         id = R.id.left_guideline;
         Guideline leftGuideline = (Guideline) SystemUtils.findViewByIdRecursive(root, id);
         if (leftGuideline == null) {
            break missingId;
         }

         id = R.id.right_guideline;
         Guideline rightGuideline = (Guideline) SystemUtils.findViewByIdRecursive(root, id);
         if (rightGuideline == null) {
            break missingId;
         }

         id = R.id.switch_button;
         MaterialButton switchButton = (MaterialButton) SystemUtils.findViewByIdRecursive(root, id);
         if (switchButton == null) {
            break missingId;
         }

         id = R.id.preview_image;
         ImageView previewImage = (ImageView) SystemUtils.findViewByIdRecursive(root, id);
         if (previewImage == null) {
            break missingId;
         }

         id = R.id.pre_layout;
         ConstraintLayout preLayout = (ConstraintLayout) SystemUtils.findViewByIdRecursive(root, id);
         if (preLayout == null) {
            break missingId;
         }

         id = R.id.take_photo_text;
         TextView takePhotoText = (TextView) SystemUtils.findViewByIdRecursive(root, id);
         if (takePhotoText == null) {
            break missingId;
         }

         id = R.id.confirm_button;
         MaterialButton confirmButton = (MaterialButton) SystemUtils.findViewByIdRecursive(root, id);
         if (confirmButton == null) {
            break missingId;
         }

         id = R.id.control_group;
         Group controlGroup = (Group) SystemUtils.findViewByIdRecursive(root, id);
         if (controlGroup == null) {
            break missingId;
         }

         id = R.id.title_text;
         TextView titleText = (TextView) SystemUtils.findViewByIdRecursive(root, id);
         if (titleText == null) {
            break missingId;
         }

         id = R.id.camera_text;
         TextView cameraText = (TextView) SystemUtils.findViewByIdRecursive(root, id);
         if (cameraText == null) {
            break missingId;
         }

         id = R.id.close_button;
         ImageButton closeButton = (ImageButton) SystemUtils.findViewByIdRecursive(root, id);
         if (closeButton == null) {
            break missingId;
         }

         id = R.id.flash_icon;
         ImageView flashIcon = (ImageView) SystemUtils.findViewByIdRecursive(root, id);
         if (flashIcon == null) {
            break missingId;
         }

         id = R.id.grid_icon;
         ImageView gridIcon = (ImageView) SystemUtils.findViewByIdRecursive(root, id);
         if (gridIcon == null) {
            break missingId;
         }

         // The root is cast to ConstraintLayout, so the layout's top element must be one.
         return new CameraBinding2((ConstraintLayout) root, bindIncludedLayout, cameraView,
             backButton, switchButton, previewImage, confirmButton, controlGroup, titleText,
             closeButton, flashIcon, gridIcon);
      }
      // getResourceName turns the numeric ID into its readable resource name for the message.
      String missingId = root.getResources().getResourceName(id);
      // A missing view surfaces as a NullPointerException rather than a dedicated type, so a
      // caller that wants to handle it must catch NPE.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
   /**
    * Not resolved by inflate: this is searched with findViewById on every call and yields null if
    * the layout has no such ID, so callers should check the result.
    */
   public MaterialButton getCaptureButton() { return rootView.findViewById(R.id.capture_button); }
}

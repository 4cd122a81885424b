/*
 * Inflates a layout built around a CameraView and keeps typed references to its child views.
 * inflate looks each required child up by resource id and stops at the first one that is absent,
 * throwing a NullPointerException that names it; otherwise it passes the found views to the
 * constructor. The constructor stores each view under its own field and again under a second set
 * of field names, so two names reach one object. Accessor methods expose the fields under further
 * names, and two of them create or look up views only when called.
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

import app.event.SystemUtils;

import bindings.LayoutBinding;

import com.google.android.material.button.MaterialButton;
import com.otaliastudios.cameraview.CameraView;

public final class CameraViewBinding implements LayoutBinding {

  public final ConstraintLayout rootView;

  public final AppBarBinding appBar;

  public final CameraView camera;

  public final MaterialButton capture;

  public final MaterialButton cropConfirm;

  public final MaterialButton cropReset;

  public final Group groupCrop;

  public final ImageView icon;

  public final TextView instruction;

  public final ImageButton switchCamera;

  public final ImageView textPreview;

  public final ImageView viewThumb;

  /**
   * Parameter order differs from field order (icon comes before cropReset), so callers must follow
   * this order. The second group of assignments copies the same references into the alias fields
   * declared near the end of the class.
   */
  public CameraViewBinding(ConstraintLayout rootView,
      AppBarBinding appBar, CameraView camera,
      MaterialButton capture, MaterialButton cropConfirm,
      ImageView icon, MaterialButton cropReset, Group groupCrop,
      TextView instruction, ImageButton switchCamera,
      ImageView textPreview, ImageView viewThumb) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.camera = camera;
    this.capture = capture;
    this.cropConfirm = cropConfirm;
    this.icon = icon;
    this.cropReset = cropReset;
    this.groupCrop = groupCrop;
    this.instruction = instruction;
    this.switchCamera = switchCamera;
    this.textPreview = textPreview;
    this.viewThumb = viewThumb;
    this.cameraView = camera;
    this.captureButton = capture;
    this.photoPreview = textPreview;
    this.captureFrame = viewThumb;
    this.photoFrame = icon;
    this.retakeButton = cropReset;
    this.nextButton = cropConfirm;
    this.flashButton = instruction;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Every lookup runs in a fixed order inside the labeled block, and each one writes its id into
   * id before the search. When a lookup returns null, the break leaves id holding exactly the id
   * that failed.
   */
  public static CameraViewBinding inflate(LayoutInflater inflater) {
    // The layout is inflated with no parent and is not attached, so the caller must add the root
    // to a window or container itself.
    View rootView = inflater.inflate(2131558495, null, false);
    int id;
    missingId: {
      id = 2131361959;
      View appBarView = SystemUtils.findChildViewById(rootView, id);
      if (appBarView == null) {
        break missingId;
      }
      AppBarBinding appBar = AppBarBinding.bind(appBarView);

      id = 2131362153;
      CameraView camera = (CameraView) SystemUtils.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }

      id = 2131362781;
      MaterialButton capture = (MaterialButton) SystemUtils.findChildViewById(rootView, id);
      if (capture == null) {
        break missingId;
      }

      // This lookup and the others whose result is not assigned act only as presence checks. The
      // view is not stored, but if it is absent the inflate is still aborted.
      id = 2131362856;
      if ((Guideline) SystemUtils.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131362857;
      if ((Guideline) SystemUtils.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131363426;
      MaterialButton cropConfirm = (MaterialButton) SystemUtils.findChildViewById(rootView, id);
      if (cropConfirm == null) {
        break missingId;
      }

      id = 2131363700;
      ImageView icon = (ImageView) SystemUtils.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131363783;
      if ((ConstraintLayout) SystemUtils.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131363784;
      if ((TextView) SystemUtils.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131363806;
      MaterialButton cropReset = (MaterialButton) SystemUtils.findChildViewById(rootView, id);
      if (cropReset == null) {
        break missingId;
      }

      id = 2131363807;
      Group groupCrop = (Group) SystemUtils.findChildViewById(rootView, id);
      if (groupCrop == null) {
        break missingId;
      }

      id = 2131364094;
      TextView instruction = (TextView) SystemUtils.findChildViewById(rootView, id);
      if (instruction == null) {
        break missingId;
      }

      id = 2131364095;
      if ((TextView) SystemUtils.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131364174;
      ImageButton switchCamera = (ImageButton) SystemUtils.findChildViewById(rootView, id);
      if (switchCamera == null) {
        break missingId;
      }

      id = 2131364175;
      ImageView textPreview = (ImageView) SystemUtils.findChildViewById(rootView, id);
      if (textPreview == null) {
        break missingId;
      }

      id = 2131364581;
      ImageView viewThumb = (ImageView) SystemUtils.findChildViewById(rootView, id);
      if (viewThumb == null) {
        break missingId;
      }

      // This line is reached only when every lookup succeeded. The root is cast to
      // ConstraintLayout, so a layout whose root is another type throws ClassCastException here.
      return new CameraViewBinding((ConstraintLayout) rootView, appBar, camera, capture,
          cropConfirm, icon, cropReset, groupCrop, instruction, switchCamera, textPreview,
          viewThumb);
    }
    // This line is reached only through a break. getResourceName turns the numeric id that failed
    // into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
  /**
   * Accessor names do not follow field names: getFlashIcon returns textPreview, getCloseButton
   * returns cropConfirm, getOverlayImage returns cropReset and getGalleryButton returns icon.
   * Check which field a getter returns before relying on its name.
   */
  public AppBarBinding getHeaderBinding() { return appBar; }
  public CameraView getCameraView() { return camera; }
  public MaterialButton getCaptureButton() { return capture; }
  public ImageButton getSwitchButton() { return switchCamera; }
  public Group getGroup() { return groupCrop; }
  public ImageView getFlashIcon() { return textPreview; }
  public MaterialButton getCloseButton() { return cropConfirm; }
  public ImageView getPreviewImage() { return viewThumb; }
  public MaterialButton getOverlayImage() { return cropReset; }
  public ImageView getGalleryButton() { return icon; }
  public final CameraView cameraView;
  public final MaterialButton captureButton;
  public final ImageView photoPreview;
  public final ImageView captureFrame;
  public final ImageView photoFrame;
  public final MaterialButton retakeButton;
  public final MaterialButton nextButton;
  public final TextView flashButton;
  private AppBarViews headerViews;
  /**
   * Builds the AppBarViews wrapper from appBar on the first call and returns that same instance on
   * every later call.
   */
  public AppBarViews getHeader() { if (headerViews == null) headerViews = new AppBarViews(appBar); return headerViews; }
  /**
   * Looks the view up on each call instead of reading a field. inflate requires this same id to be
   * present but does not keep the view.
   */
  public TextView getTitleText() { return (TextView) rootView.findViewById(2131364095); }
}

/*
 * Drives the ID-front capture screen's buttons by mode: 0 toggles the torch, 1 takes a picture,
 * and any other value returns from photo review to the live camera. It mirrors the back-side
 * listener, but it keeps the torch state in the activity's upload-pending flag, which it reads and
 * writes through the getter and setter.
 */
package app.binding;


import android.view.View;
import android.widget.ImageView;

import com.otaliastudios.cameraview.controls.Flash;

import gov.alvavo.card.activity.register.upgrade.IdCardUpgradeActivity;

public final class IdFrontOcrClickListener implements View.OnClickListener {
  public final int mode;

  public final IdCardUpgradeActivity activity;

  public final CameraViewBinding views;

  public IdFrontOcrClickListener(IdCardUpgradeActivity activity, CameraViewBinding views, int mode) {
    this.mode = mode;
    this.activity = activity;
    this.views = views;
  }

  @Override
  public final void onClick(View view) {
    final CameraViewBinding views = this.views;
    final IdCardUpgradeActivity activity = this.activity;
    switch(mode){
      case 0:{
        activity.getAnalytics().logEvent("upgrade_OCRIDfront_light", null);
        // Toggle the torch and update the button label
        if (activity.getUploadPending()) {
          views.flashButton.setText(activity.getString(2131953013));
          Flash flash = Flash.OFF;
          views.cameraView.setFlash(flash);
        } else {
          views.flashButton.setText(activity.getString(2131953012));
          Flash flash = Flash.TORCH;
          views.cameraView.setFlash(flash);
        }
        // The flag holds the state before this click and is inverted only after the branch: false
        // turns the torch on and stores true.
        activity.setUploadPending(!activity.getUploadPending());
        break;}
      case 1:{
        activity.getAnalytics().logEvent("upgrade_OCRcheckPICFront_view", null);
        // The picture arrives later through the camera's callback, not from this call.
        views.cameraView.takePicture();
        break;}
      default:{
        activity.getAnalytics().logEvent("upgrade_OCRcheckPICFront_Rephoto", null);
        // Drop the captured photo and go back to camera mode
        views.photoPreview.setImageBitmap(null);
        // Retake undoes the review layout: the camera, capture frame, capture button and flash
        // button come back, the preview is blanked and hidden, and the photo frame and retake
        // button are removed.
        views.captureFrame.setVisibility(View.VISIBLE);
        views.captureButton.setVisibility(View.VISIBLE);
        views.cameraView.setVisibility(View.VISIBLE);
        views.flashButton.setVisibility(View.VISIBLE);
        views.photoPreview.setVisibility(View.INVISIBLE);
        ImageView photoFrame = views.photoFrame;
        photoFrame.setVisibility(View.GONE);
        photoFrame.setVisibility(View.GONE);
        views.retakeButton.setVisibility(View.GONE);
        // The capture showed the review controls with Next; they stay hidden until a new capture.
        views.groupCrop.setVisibility(View.GONE);
        break;}
    }
  }
}

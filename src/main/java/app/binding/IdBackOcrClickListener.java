/*
 * Handles three button roles on the ID-back capture screen, picked by mode: 0 toggles the torch, 1
 * takes a picture, and any other value discards the shown photo and restores the camera view. The
 * shared view binding is switched between camera and review layouts here and in the photo
 * callback. The activity's flashOn field carries the torch state from one click to the next.
 */
package app.binding;


import android.view.View;
import android.widget.ImageView;

import com.otaliastudios.cameraview.controls.Flash;

import gov.alvavo.card.activity.register.upgrade.IdCardUpgradeStep2Activity;

public final class IdBackOcrClickListener implements View.OnClickListener {
  public final int mode;

  public final IdCardUpgradeStep2Activity activity;

  public final CameraViewBinding views;

  public IdBackOcrClickListener(IdCardUpgradeStep2Activity activity, CameraViewBinding views,
      int mode) {
    this.mode = mode;
    this.activity = activity;
    this.views = views;
  }

  @Override
  public final void onClick(View view) {
    final CameraViewBinding views = this.views;
    final IdCardUpgradeStep2Activity activity = this.activity;
    switch(mode){
      case 0:{
        activity.trackEvent("upgrade_OCRIDback_light", null);
        // Toggle the torch and update the button label
        if (activity.flashOn) {
          views.flashButton.setText(activity.getString(2131953013));
          Flash flash = Flash.OFF;
          views.cameraView.setFlash(flash);
        } else {
          views.flashButton.setText(activity.getString(2131953012));
          Flash flash = Flash.TORCH;
          views.cameraView.setFlash(flash);
        }
        // flashOn records the state before this click, so it is flipped only after the branch is
        // chosen; starting from false, the torch turns on and the flag becomes true.
        activity.flashOn = !activity.flashOn;
        break;}
      case 1:{
        activity.trackEvent("upgrade_OCRcheckPICBack_view", null);
        // takePicture does not return the image; the screen changes once the camera delivers the
        // result.
        views.cameraView.takePicture();
        break;}
      default:{
        activity.trackEvent("upgrade_OCRcheckPICBack_rephoto", null);
        // Drop the captured photo and go back to camera mode
        views.photoPreview.setImageBitmap(null);
        views.captureFrame.setVisibility(View.VISIBLE);
        views.captureButton.setVisibility(View.VISIBLE);
        views.cameraView.setVisibility(View.VISIBLE);
        views.photoPreview.setVisibility(View.INVISIBLE);
        ImageView photoFrame = views.photoFrame;
        photoFrame.setVisibility(View.GONE);
        views.flashButton.setVisibility(View.VISIBLE);
        views.retakeButton.setVisibility(View.GONE);
        break;}
    }
  }
}

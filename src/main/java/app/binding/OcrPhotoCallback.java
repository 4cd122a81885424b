/*
 * Switches the shared camera binding into photo review when a captured bitmap arrives. Both modes
 * apply the same steps. The torch is forced off, and the capture frame, capture button, flash
 * button and live camera are hidden. The preview, photo frame and retake button then show the
 * bitmap, and Next is enabled. The retake branches of the ID click listeners restore the camera
 * layout from this state.
 */
package app.binding;

import app.ui.router.BitmapCallback;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.otaliastudios.cameraview.controls.Flash;

public final class OcrPhotoCallback implements BitmapCallback {
  public final int mode;

  public final CameraViewBinding views;

  public OcrPhotoCallback(CameraViewBinding views, int mode) {
    this.mode = mode;
    this.views = views;
  }

  @Override
  public final void onBitmap(Bitmap bitmap) {
    switch(mode){
      case 0:{
        final CameraViewBinding views = this.views;
        // Show the captured photo and hide the camera controls
        views.cameraView.setFlash(Flash.OFF);
        views.captureFrame.setVisibility(View.GONE);
        views.captureButton.setVisibility(View.GONE);
        views.cameraView.setVisibility(View.INVISIBLE);
        ImageView photoPreview = views.photoPreview;
        photoPreview.setVisibility(View.VISIBLE);
        views.photoFrame.setVisibility(View.VISIBLE);
        views.retakeButton.setVisibility(View.VISIBLE);
        photoPreview.setImageBitmap(bitmap);
        // Next is enabled here, after the preview already holds the bitmap.
        views.nextButton.setEnabled(true);
        views.flashButton.setVisibility(View.GONE);
        break;}
      default:{
        final CameraViewBinding views = this.views;
        views.cameraView.setFlash(Flash.OFF);
        views.captureFrame.setVisibility(View.GONE);
        views.captureButton.setVisibility(View.GONE);
        views.cameraView.setVisibility(View.INVISIBLE);
        ImageView photoPreview = views.photoPreview;
        photoPreview.setVisibility(View.VISIBLE);
        views.photoFrame.setVisibility(View.VISIBLE);
        views.retakeButton.setVisibility(View.VISIBLE);
        photoPreview.setImageBitmap(bitmap);
        views.nextButton.setEnabled(true);
        views.flashButton.setVisibility(View.GONE);
        break;}
    }
  }
}

/*
 * Click listener whose variant depends on constructor argument order. (activity, binding) gives
 * variant 0, which toggles the camera torch and the back button's label based on the activity's
 * flashOn flag. (binding, activity) gives variant 1, which clears the preview and brings the
 * capture controls back for a retake. flashOn lives on the activity and is read and flipped on
 * each variant-0 click.
 */
package app.common.ui;

import app.binding.CameraBinding2;

import android.view.View;

import com.otaliastudios.cameraview.controls.Flash;

import gov.alvavo.card.activity.register.ImmigrationCardAuthStep2Activity;

public final class ImmigrationCardAuthStep2ClickListener implements View.OnClickListener {
    public final int variant;
    public final CameraBinding2 binding;
    public final ImmigrationCardAuthStep2Activity activity;

    /**
     * Activity first selects variant 0, the torch toggle.
     */
    public ImmigrationCardAuthStep2ClickListener(ImmigrationCardAuthStep2Activity immigrationCardAuthStep2Activity, CameraBinding2 cameraBinding2) {
        this.variant = 0;
        this.activity = immigrationCardAuthStep2Activity;
        this.binding = cameraBinding2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ImmigrationCardAuthStep2Activity immigrationCardAuthStep2Activity = this.activity;
        CameraBinding2 cameraBinding2 = this.binding;
        switch (this.variant) {
            case 0:
                // flashOn still holds the old state here. With the torch on, a click sets
                // Flash.OFF and logs an event; otherwise it sets TORCH. The flag is flipped only
                // after that.
                if (immigrationCardAuthStep2Activity.flashOn) {
                    cameraBinding2.backButton.setText(immigrationCardAuthStep2Activity.getString(2131953013));
                    cameraBinding2.cameraView.setFlash(Flash.OFF);
                    immigrationCardAuthStep2Activity.getAnalytics().logEvent("signup_ARCIDback_light", null);
                } else {
                    cameraBinding2.backButton.setText(immigrationCardAuthStep2Activity.getString(2131953012));
                    cameraBinding2.cameraView.setFlash(Flash.TORCH);
                }
                immigrationCardAuthStep2Activity.flashOn = !immigrationCardAuthStep2Activity.flashOn;
                return;
            default:
                int mode = ImmigrationCardAuthStep2Activity.DEFAULT_MODE;
                // Clears the captured bitmap and hides previewImage, controlGroup and gridIcon,
                // while showing cameraView, closeButton, flashIcon and backButton. INVISIBLE keeps
                // previewImage's layout space, while GONE removes it.
                cameraBinding2.previewImage.setImageBitmap(null);
                cameraBinding2.closeButton.setVisibility(View.VISIBLE);
                cameraBinding2.flashIcon.setVisibility(View.VISIBLE);
                cameraBinding2.cameraView.setVisibility(View.VISIBLE);
                cameraBinding2.controlGroup.setVisibility(View.GONE);
                cameraBinding2.previewImage.setVisibility(View.INVISIBLE);
                cameraBinding2.gridIcon.setVisibility(View.GONE);
                cameraBinding2.backButton.setVisibility(View.VISIBLE);
                immigrationCardAuthStep2Activity.getAnalytics().logEvent("signup_ARCcheckPICBack_rephoto", null);
                return;
        }
    }

    /**
     * Binding first selects variant 1, the retake reset.
     */
    public ImmigrationCardAuthStep2ClickListener(CameraBinding2 cameraBinding2, ImmigrationCardAuthStep2Activity immigrationCardAuthStep2Activity) {
        this.variant = 1;
        this.binding = cameraBinding2;
        this.activity = immigrationCardAuthStep2Activity;
    }
}

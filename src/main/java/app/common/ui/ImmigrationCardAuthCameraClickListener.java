/*
 * Click handler for the immigration card front-capture screen, with two behaviors chosen by mode.
 * Mode 0 toggles the camera torch and the back button's label, keeping the torch state in the
 * activity's isCaptured flag. Mode 1 resets the screen from the captured preview to the live
 * camera for a retake and logs a rephoto event.
 */
package app.common.ui;

import app.binding.CameraBinding2;

import android.view.View;

import com.otaliastudios.cameraview.controls.Flash;

import gov.alvavo.card.R;
import gov.alvavo.card.activity.register.ImmigrationCardAuthActivity;

public final class ImmigrationCardAuthCameraClickListener implements View.OnClickListener {
    public final int mode;
    public final CameraBinding2 binding;
    public final ImmigrationCardAuthActivity activity;

    /**
     * The (binding, activity) constructor sets mode 1, the retake path; the (activity, binding)
     * constructor sets mode 0, the torch toggle.
     */
    public ImmigrationCardAuthCameraClickListener(
            final CameraBinding2 binding,
            final ImmigrationCardAuthActivity activity
    ) {
        this.mode = 1;
        this.binding = binding;
        this.activity = activity;
    }

    public ImmigrationCardAuthCameraClickListener(
            final ImmigrationCardAuthActivity activity,
            final CameraBinding2 binding
    ) {
        this.mode = 0;
        this.activity = activity;
        this.binding = binding;
    }

    @Override
    public void onClick(final View v) {
        switch (mode) {
            case 0:
                fun(activity, binding);
                break;
            default:
                secondFun(binding, activity);
        }
    }

    /**
     * 開關燈
     */
    private void fun(
            final ImmigrationCardAuthActivity activity,
            final CameraBinding2 binding
    ) {
        // Here isCaptured acts as torch-on state. True turns the torch off and logs the light
        // event; false sets TORCH. It is then inverted, so starting from false, clicks go TORCH,
        // OFF, TORCH.
        if (activity.isCaptured) {
            binding.backButton.setText(activity.getString(R.string.ncChangeToLightOff));
            binding.cameraView.setFlash(Flash.OFF);
            activity.getAnalytics().logEvent("signup_ARCIDfront_light", null);
        } else {
            binding.backButton.setText(activity.getString(R.string.ncChangeToLightOn));
            binding.cameraView.setFlash(Flash.TORCH);
        }
        activity.isCaptured = !activity.isCaptured;
    }

    /**
     * 重拍功能
     */
    private void secondFun(final CameraBinding2 binding, final ImmigrationCardAuthActivity activity) {
        // The bitmap is cleared before the preview is hidden so a retake starts from an empty
        // preview.
        binding.previewImage.setImageBitmap(null);
        binding.closeButton.setVisibility(View.VISIBLE);
        binding.flashIcon.setVisibility(View.VISIBLE);
        binding.cameraView.setVisibility(View.VISIBLE);
        binding.previewImage.setVisibility(View.INVISIBLE);
        binding.gridIcon.setVisibility(View.GONE);
        binding.gridIcon.setVisibility(View.GONE);
        binding.controlGroup.setVisibility(View.GONE);
        binding.backButton.setVisibility(View.VISIBLE);
        activity.getAnalytics().logEvent("signup_ARCcheckPICFront_Rephoto", null);
    }
}

/*
 * Click handler for the ID card front-capture screen, with two behaviors chosen by mode. Mode 0
 * toggles the camera torch and relabels the capture button, keeping the torch state in the
 * activity's isProcessing flag between clicks. Mode 1 returns the screen from the captured preview
 * to the live camera for a retake and logs a rephoto event.
 */
package app.common.ui;

import app.binding.CameraBinding;

import android.view.View;

import com.otaliastudios.cameraview.controls.Flash;

import gov.alvavo.card.R;
import gov.alvavo.card.activity.register.IdCardAuthActivity;

public final class IdCardAuthFrontClickListener implements View.OnClickListener {
	public final int mode;
	public final CameraBinding binding;
	public final IdCardAuthActivity activity;

	/**
	 * Argument order selects the mode: (binding, activity) builds the retake handler, mode 1, and
	 * (activity, binding) builds the torch toggle, mode 0.
	 */
	public IdCardAuthFrontClickListener(final CameraBinding binding, final IdCardAuthActivity activity) {
		this(1, binding, activity);
	}

	public IdCardAuthFrontClickListener(final IdCardAuthActivity activity, final CameraBinding binding) {
		this(0, binding, activity);
	}

	private IdCardAuthFrontClickListener(final int mode, final CameraBinding binding, final IdCardAuthActivity activity) {
		this.mode = mode;
		this.binding = binding;
		this.activity = activity;
	}

	@Override
	public void onClick(final View view) {
		switch (mode) {
			case 0: {
				secondFun(activity, binding);
				break;
			}
			default: {
				firstFun(binding, activity);
				break;
			}
		}
	}

	private void firstFun(final CameraBinding binding, final IdCardAuthActivity activity) {
		// The bitmap is cleared before the preview is hidden, so a later capture never briefly
		// shows the old photo.
		binding.getUploadImageView().setImageBitmap(null);

		binding.getCancelButton().setVisibility(View.VISIBLE);
		binding.overlayImage.setVisibility(View.VISIBLE);
		binding.cameraView.setVisibility(View.VISIBLE);

		binding.getUploadImageView().setVisibility(View.INVISIBLE);
		binding.getIdFrontView().setVisibility(View.GONE);
		binding.getIdFrontView().setVisibility(View.GONE);
		binding.getIdBackView().setVisibility(View.GONE);

		binding.captureButton.setVisibility(View.VISIBLE);

		activity.getAnalytics().logEvent("signup_OCRcheckPICFront_Rephoto", null);
	}

	/**
	 * 開關燈
	 */
	private void secondFun(final IdCardAuthActivity activity, final CameraBinding binding) {
		// The flag acts as torch-on state. True switches the torch off, sets the
		// ncChangeToLightOff label and logs the light event; false sets TORCH. The flag is then
		// inverted, so starting from false, clicks go TORCH, OFF, TORCH, and only the switch-off
		// clicks are logged.
		if (activity.isProcessing) {
			binding.captureButton.setText(activity.getString(R.string.ncChangeToLightOff));
			binding.cameraView.setFlash(Flash.OFF);
			activity.getAnalytics().logEvent("signup_OCRIDfront_light", null);
		} else {
			binding.captureButton.setText(activity.getString(R.string.ncChangeToLightOn));
			binding.cameraView.setFlash(Flash.TORCH);
		}
		activity.isProcessing = !activity.isProcessing;
	}
}

/*
 * Click handler for the ID card back-capture screen. Mode 0 toggles the camera torch and the
 * capture button's label, keeping state in the activity's flashOn flag. Mode 1 returns the screen
 * from the captured preview to the live camera for a retake and logs a rephoto event.
 */
package app.common.ui;

import app.binding.CameraBinding;

import android.view.View;

import com.otaliastudios.cameraview.controls.Flash;

import gov.alvavo.card.R;
import gov.alvavo.card.activity.register.IdCardAuthStep2Activity;

public final class IdCardAuthStep2ClickListener implements View.OnClickListener {
	public final int mode;
	public final CameraBinding binding;
	public final IdCardAuthStep2Activity activity;

	/**
	 * The (activity, binding) order builds the torch toggle, mode 0; the (binding, activity) order
	 * builds the retake handler, mode 1.
	 */
	public IdCardAuthStep2ClickListener(final IdCardAuthStep2Activity activity, final CameraBinding binding) {
		this(0, binding, activity);
	}

	public IdCardAuthStep2ClickListener(final CameraBinding binding, final IdCardAuthStep2Activity activity) {
		this(1, binding, activity);
	}

	private IdCardAuthStep2ClickListener(final int mode, final CameraBinding binding, final IdCardAuthStep2Activity activity) {
		this.mode = mode;
		this.binding = binding;
		this.activity = activity;
	}

	@Override
	public void onClick(final View view) {
		switch (mode) {
			case 0: {
				// 開關燈
				if (activity.flashOn) {
					binding.captureButton.setText(activity.getString(R.string.ncChangeToLightOff));
					binding.cameraView.setFlash(Flash.OFF);
					activity.getAnalytics().logEvent("signup_OCRIDback_light", null);
				} else {
					binding.captureButton.setText(activity.getString(R.string.ncChangeToLightOn));
					binding.cameraView.setFlash(Flash.TORCH);
				}
				activity.flashOn = !activity.flashOn;
				break;
			}
			default: {
				firstFun(activity, binding);
			}
		}
	}

	private void firstFun(final IdCardAuthStep2Activity activity, final CameraBinding binding) {
		binding.captureButton.setVisibility(View.VISIBLE);
		binding.getUploadImageView().setImageBitmap(null);

		binding.getCancelButton().setVisibility(View.VISIBLE);
		binding.overlayImage.setVisibility(View.VISIBLE);
		binding.cameraView.setVisibility(View.VISIBLE);

		binding.getIdBackView().setVisibility(View.GONE);

		binding.getUploadImageView().setVisibility(View.INVISIBLE);

		binding.getIdFrontView().setVisibility(View.GONE);

		activity.getAnalytics().logEvent("signup_OCRcheckPICBack_rephoto", null);
	}
}

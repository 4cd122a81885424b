/*
 * Click handler that asks the camera view in the binding to take a picture. Mode 0 and every other
 * mode make the same takePicture call.
 */
package app.common.ui;

import app.binding.CameraBinding;

import android.view.View;

public final class IdCardAuthCaptureListener implements View.OnClickListener {
	public final int mode;
	public final CameraBinding binding;

	public IdCardAuthCaptureListener(final CameraBinding binding, final int mode) {
		this.mode = mode;
		this.binding = binding;
	}

	@Override
	public void onClick(final View view) {
		switch (mode) {
			case 0: {
				firstFun(binding);
				break;
			}
			default: {
				secondFun(binding);
			}
		}
	}

	private void firstFun(final CameraBinding binding) {
		binding.cameraView.takePicture();
	}

	private void secondFun(final CameraBinding binding) {
		binding.cameraView.takePicture();
	}
}

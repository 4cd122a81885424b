/*
 * Click handler that asks the camera view in the binding to take a picture. Mode 0 and every other
 * mode make the same takePicture call, so either value passed to the constructor gives the same
 * result.
 */
package app.common.ui;

import app.binding.CameraBinding2;

import android.view.View;

public final class ImmigrationCardAuthCaptureListener implements View.OnClickListener {
    public final int mode;
    public final CameraBinding2 binding;

    public ImmigrationCardAuthCaptureListener(
        final CameraBinding2 binding,
        final int mode
    ) {
        this.mode = mode;
        this.binding = binding;
    }

    @Override
    public void onClick(final View v) {
        switch (mode) {
            case 0:
                fun(binding);
                break;
            default:
                secondFun(binding);
        }
    }

    private void fun(final CameraBinding2 binding) {
        binding.cameraView.takePicture();
    }

    private void secondFun(final CameraBinding2 binding) {
        binding.cameraView.takePicture();
    }
}

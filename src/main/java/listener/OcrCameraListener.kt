package listener

import android.view.View
import app.binding.CameraViewBinding
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.CameraOptions
import com.otaliastudios.cameraview.PictureResult
import gov.alvavo.card.activity.register.upgrade.IdCardUpgradeActivity

class OcrCameraListener(val activity: IdCardUpgradeActivity, val binding: CameraViewBinding, val kind: Int) : CameraListener() {
    override fun onCameraOpened(options: CameraOptions) {
        binding.switchButton.visibility = View.VISIBLE
    }

    override fun onPictureTaken(result: PictureResult) {
        if (activity.uploadPending) return
        activity.uploadPending = true
        result.toBitmap { bitmap ->
            binding.flashIcon.setImageBitmap(bitmap)
            binding.flashIcon.visibility = View.VISIBLE
            binding.cameraView.visibility = View.INVISIBLE
            binding.captureButton.visibility = View.GONE
            binding.group.visibility = View.VISIBLE
            binding.overlayImage.visibility = View.VISIBLE
        }
    }
}

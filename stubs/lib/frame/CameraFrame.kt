package frame

typealias CameraFrame = com.otaliastudios.cameraview.frame.Frame

// The library class com.otaliastudios.cameraview.frame.Frame under the name the code imports (CameraFrame).
package frame

typealias CameraFrame = com.otaliastudios.cameraview.frame.Frame

// cameraview's public CameraOptions under the name its callers use.
package cameracallbacks

typealias CameraCapabilities = com.otaliastudios.cameraview.CameraOptions

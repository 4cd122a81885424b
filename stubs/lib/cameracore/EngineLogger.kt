// Stand-in for cameraview's engine logger: the same log(level, parts) as CameraLogger.
package cameracore

typealias EngineLogger = cameracallbacks.CameraLogger

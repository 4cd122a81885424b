package cameracore

typealias DualCallback = app.ui.router.ActionRouter

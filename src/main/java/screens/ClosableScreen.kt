package screens

typealias ClosableScreen = android.app.Activity

package app.config

typealias ShapePath = com.google.android.material.shape.ShapePath

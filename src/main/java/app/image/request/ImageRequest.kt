package app.image.request

typealias ImageRequest = com.bumptech.glide.request.Request

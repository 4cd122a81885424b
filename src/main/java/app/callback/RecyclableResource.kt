package app.callback

typealias RecyclableResource = com.bumptech.glide.load.engine.Resource<*>

package imaging

typealias AvatarCacheKey = com.bumptech.glide.signature.ObjectKey

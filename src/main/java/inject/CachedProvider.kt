package inject

typealias CachedProvider = InstanceProvider<*>

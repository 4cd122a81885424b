package inject

import providers.InstanceSource

class AppGraph(@JvmField val notificationDaoProvider: InstanceSource<*>)

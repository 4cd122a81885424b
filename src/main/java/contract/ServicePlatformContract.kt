package contract

import androidx.lifecycle.DefaultLifecycleObserver

/** Service-platform presenter: loads the member's applications when its screen is created. */
interface ServicePlatformContract : DefaultLifecycleObserver

package contract

import androidx.lifecycle.DefaultLifecycleObserver

/** News item presenter: loads the item when the screen is created. */
interface NewsDetailContract : DefaultLifecycleObserver

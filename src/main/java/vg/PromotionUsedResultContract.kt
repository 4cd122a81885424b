package vg

import androidx.lifecycle.DefaultLifecycleObserver

/** Used-promotion result presenter: it shows the result once the screen starts. */
interface PromotionUsedResultContract : DefaultLifecycleObserver

package app.core

import androidx.work.WorkDataMap as f_2

/**
 * workSpecId may be null. Instances compare by identity.
 */
class WorkProgress(val workSpecId: String?, val progress: f_2)

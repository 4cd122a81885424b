/*
 * Pairs a nullable work spec id with its progress data map.
 */
package app.core

import androidx.work.WorkDataMap

class WorkProgress(val workSpecId: String?, val progress: WorkDataMap)

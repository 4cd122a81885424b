// WorkManager's WorkProgress insertion adapter under the second name its callers use.
package app.core

typealias WorkProgressInserter = WorkInsertAdapter

// Stand-in for datatransport's Uploader (transport-runtime): its event store and its client health metrics store.
package com.google.android.datatransport.runtime.scheduling.jobscheduling

class UploaderState(@JvmField val c: com.google.android.datatransport.runtime.scheduling.persistence.SqliteEventStoreState, @JvmField val i: com.google.android.datatransport.runtime.scheduling.persistence.SqliteEventStoreState)

// Stand-in for firebase-perf (not served): the app's process state a metric is logged under.
package com.google.firebase.perf.v1

enum class ApplicationProcessState { APPLICATION_PROCESS_STATE_UNKNOWN, FOREGROUND, BACKGROUND, FOREGROUND_BACKGROUND }

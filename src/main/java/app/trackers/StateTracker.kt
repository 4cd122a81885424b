package app.trackers

typealias StateTracker = androidx.work.impl.constraints.trackers.ConstraintTracker<*>

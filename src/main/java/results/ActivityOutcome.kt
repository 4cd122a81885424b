package results

typealias ActivityOutcome = androidx.activity.result.ActivityResult

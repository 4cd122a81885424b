package app.common.callback

typealias LaunchResult = androidx.activity.result.ActivityResult

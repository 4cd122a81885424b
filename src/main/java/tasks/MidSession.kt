package tasks

typealias MidSession = androidx.appcompat.app.ActionBar.OnMenuVisibilityListener

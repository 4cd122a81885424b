package ui

/** The screen fragment base under its other name (see app.home.ui.BaseActivityFragment). */
typealias BaseFragment = app.home.ui.BaseActivityFragment

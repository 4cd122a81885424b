package base

/** The screen fragment base under its other name (see app.home.ui.BaseActivityFragment). */
typealias AppBaseFragment = app.home.ui.BaseActivityFragment

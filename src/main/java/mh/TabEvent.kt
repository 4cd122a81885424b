package mh

/** Event posted on the app's bus. */
class TabEvent(@JvmField val tab: String) { val name get() = tab }

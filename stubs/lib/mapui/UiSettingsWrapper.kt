// Stand-in for play-services-maps' UiSettings wrapper around its delegate.
package mapui

import mapdelegate.UiSettingsProxy

class UiSettingsWrapper(@JvmField val kind: Int, @JvmField val delegate: UiSettingsProxy?)

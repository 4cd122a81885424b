package app.card.info

/** One home-screen shortcut offered on the shortcut settings screen; id is the launch extra "shortcut". */
data class ShortcutItem(val iconRes: Int, val title: String, val id: String)

package listener

/** The points screen's EasyCard area click: the first commit's ClickActionListener (kinds past 28 open the edit screen for a linked card, the bind screen for none). */
typealias InfoClickListener = app.allatia.ClickActionListener

package clicks

/** The resident-address confirm click (kind 26: open the library-card form with the user) is ClickActionListener's. */
typealias UserClickListener = app.allatia.ClickActionListener

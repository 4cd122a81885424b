package app.config

/** The database module handed to the DAO providers; kind tells which binding built it. */
class StatusBarStyler(val kind: Int)

package base

/** The search screen base under the name the history row handler (TaggedHandler2 kind 22) casts its owner to. */
typealias SearchFragment = app.listeners.SearchActivity

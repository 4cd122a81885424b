package app.listeners

/** The app-bar screen base under the names its subclasses use (see BaseAppBarActivity). */
typealias BaseToolbarActivity = BaseAppBarActivity
typealias AppBarActivity = BaseAppBarActivity
typealias BasePresenterActivity = SearchActivity
typealias BaseFormActivity = BaseAppBarActivity

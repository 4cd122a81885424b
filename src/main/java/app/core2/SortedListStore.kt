package app.core2

import app.shared.DataViewModel

open class SortedListStore : DataViewModel()

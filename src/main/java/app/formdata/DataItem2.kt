package app.formdata

typealias DataItem2 = DataItem

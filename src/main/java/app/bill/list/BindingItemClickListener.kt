package app.bill.list

typealias BindingItemClickListener = BindingItemClickHandler

package app.master

typealias MasterItem = app.bill.category.BillCategory

package app.bill.selection

typealias BillSelection = app.bill.category.BillCategory

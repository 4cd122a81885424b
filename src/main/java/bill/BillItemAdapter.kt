package bill

typealias BillItemAdapter = app.bill.list.BillListAdapter

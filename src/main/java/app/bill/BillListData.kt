package app.bill

typealias BillListData = PaymentItemData2

package app.bill

typealias BillListCallback = AccessTokenHandler

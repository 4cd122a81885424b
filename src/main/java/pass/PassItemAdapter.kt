package pass

typealias PassItemAdapter = app.coupon2.CpItemAdapter

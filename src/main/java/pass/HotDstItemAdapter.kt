package pass

typealias HotDstItemAdapter = app.coupon2.CpItemAdapter

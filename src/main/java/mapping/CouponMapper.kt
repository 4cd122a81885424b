package mapping

typealias CouponMapper = com.google.gson.Gson

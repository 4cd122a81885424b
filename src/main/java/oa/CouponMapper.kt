package oa

typealias CouponMapper = com.google.gson.Gson

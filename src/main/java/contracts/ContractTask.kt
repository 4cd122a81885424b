package contracts

typealias ContractTask = coupon.CouponFlowHandler

package config

typealias CouponConfig = config.CouponUseEvents.Companion

package domain

typealias CouponUseCase = app.core.MultiHolder

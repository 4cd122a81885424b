package vg

import app.listeners.HostView

/** Screen side of the coupon wallet. */
interface MyCouponWalletView : HostView

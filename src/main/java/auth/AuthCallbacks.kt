package auth

import app.biometric.ResultCallback
import coupon.CouponUsePresenter
import logging.LogTree

/** Biometric check before a sensitive step: success lets the step go on. */
class AuthCallbacks(val kind: Int, val presenter: CouponUsePresenter) : ResultCallback {
    override fun onSuccess(ssoToken: String?, redirectUrl: String?) {
        presenter.onIdentityVerified()
    }

    override fun onError2(errorCode: Int, errorMessage: String?) {
        LogTree.warn(errorCode, errorMessage)
    }
}

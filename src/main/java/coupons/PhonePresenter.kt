/*
 * Contract of a presenter whose repository hands out a runner. The runner executes an
 * IndexedRequest and reports to a ViewCallback.
 */
package coupons

import requests.ViewCallback
import requestsupport.IndexedRequest

interface PhonePresenter {
    val repository: Repository
    val view: Any?

    interface Repository {
        fun requests(): Runner
    }

    interface Runner {
        fun run(request: IndexedRequest, callback: ViewCallback)
    }
}

/*
 * Contract of a presenter that exposes the HostView it drives.
 */
package coupons

import app.listeners.HostView

interface RedeemPresenter {
    val screen: HostView
}

/*
 * Deferred action for a LocationPermissionActivity. Kind 0 shows its presenter's auth dialog and
 * returns Unit; any other kind returns a fused location client for it.
 */
package app.listeners

class InvokeAction(val owner: LocationPermissionActivity, val kind: Int) : Function0<Any?> {

    override fun invoke(): Any? {
        when (this.kind) {
            0 -> {
                this.owner.basePresenter.showAuthDialog()
                return Unit
            }
            else -> return com.google.android.gms.location.LocationServices.getFusedLocationProviderClient(this.owner)
        }
    }
}

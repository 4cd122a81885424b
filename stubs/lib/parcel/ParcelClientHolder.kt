// Stand-in for Google Pay's client API descriptor (play-services-pay is not served).
package parcel

object ParcelClientHolder {
    @JvmField val api: Any = "Pay.API"
}

// Stand-in for Google Wallet's client API descriptor (play-services-pay is not served).
package walletapi

object WalletApi {
    @JvmField val api: Any = parcel.ParcelClientHolder.api
    @JvmField val API: Any = api
}

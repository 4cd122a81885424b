// Stand-in for Play services' parcel writing flags.
package parcelling

object ParcelSupport {
    @JvmField val flags = 0
}

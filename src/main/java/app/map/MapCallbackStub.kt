/*
 * Implements six Google Maps internal listener interfaces in one binder stub; the constructor used
 * picks the interface, and dispatchTransaction branches on the stored kind. A marker click moves
 * the camera to the marker at the current zoom, passing a new kind-1 stub as the completion
 * callback. When that animation finishes, onFinish replays code 1 locally, which fills the coupon
 * info card with title, address, image and distance. A map click runs an animation on the card;
 * map ready, camera move and camera idle go to their listeners.
 */
package app.map

import app.ipc.BaseStub

import android.os.Parcel
import android.os.RemoteException
import android.text.Html
import android.view.animation.AnimationUtils

import binder.MarkerDelegate
import binder.ParcelUtils
import app.binder.ServiceProxy
import app.click.ActivityClickListener
import app.core.OnCaseStatusConsumer
import rxview.ViewClicks as ClickTargets
import app.coupon.CouponsMapPermissionHandler
import app.handler.DispatchHolder
import galnoVik.CameraIdleListener
import app.log.Logger2
import mapdelegate.GoogleMapProxy
import markers.MarkerWrapper
import mathutil.MathUtils
import app.widget.AnimationVisibilityListener

import com.bumptech.glide.Glide
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.RuntimeRemoteException

import gov.alvavo.card.fragment.coupon.CouponsMapFragment

import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Each constructor passes its interface descriptor and 3 to BaseStub and records a kind;
 * dispatchTransaction later casts target back to the type that kind implies, so kind and target
 * must stay paired as the constructors set them.
 */
class MapCallbackStub : BaseStub, com.google.android.gms.maps.GoogleMap.CancelableCallback {
    /**
     * Kind meanings follow the constructor descriptors: 0 marker click, 1 cancelable callback, 2
     * map ready, 3 camera move, 4 camera idle, 5 map click.
     */
    val kind: Int
    val target: Any

    /**
     * Kind 5 has no case in the when below, so it reaches the trailing code-1 handler after it.
     */
    constructor(handler: CouponsMapPermissionHandler) : super("com.google.android.gms.maps.internal.IOnMapClickListener", 3) {
        kind = 5
        target = handler
    }

    /**
     * Built by the marker-click branch and handed to animateCamera; the same object is the
     * CancelableCallback whose onFinish drives the code-1 branch of kind 1.
     */
    constructor(callback: OnCaseStatusConsumer) : super("com.google.android.gms.maps.internal.ICancelableCallback", 3) {
        kind = 1
        target = callback
    }

    constructor(listener: PermissionListener) : super("com.google.android.gms.maps.internal.IOnCameraMoveListener", 3) {
        kind = 3
        target = listener
    }

    constructor(listener: MapReadyListener) : super("com.google.android.gms.maps.internal.IOnMapReadyCallback", 3) {
        kind = 2
        target = listener
    }

    constructor(fragment: CouponsMapFragment) : super("com.google.android.gms.maps.internal.IOnMarkerClickListener", 3) {
        kind = 0
        target = fragment
    }

    constructor(listener: CameraIdleListener) : super("com.google.android.gms.maps.internal.IOnCameraIdleListener", 3) {
        kind = 4
        target = listener
    }

    /**
     * Returns true only for a handled code, which is 1 for every kind, plus 2 for kind 1; any
     * other code returns false. Each handled path writes no-exception into reply before returning.
     */
    override fun dispatchTransaction(code: Int, parcel: Parcel, reply: Parcel): Boolean {
        when (kind) {
            0 -> {
                if (code != 1) {
                    return false
                } else {
                    val strongBinder = parcel.readStrongBinder()
                    val delegate = if (strongBinder == null)
                        null
                    else {
                        val iface = strongBinder.queryLocalInterface("com.google.android.gms.maps.model.internal.IMarkerDelegate")
                        // A MarkerDelegate that is local to this process is used as is; otherwise
                        // the binder gets a ServiceProxy that transacts with it over IPC.
                        if (iface is MarkerDelegate) iface else ServiceProxy(strongBinder, "com.google.android.gms.maps.model.internal.IMarkerDelegate", 3)
                    }
                    ParcelUtils.enforceInterface(parcel)

                    val marker = MarkerWrapper(delegate)
                    val fragment = target as CouponsMapFragment

                    Logger2.log()

                    val googleMap = fragment.googleMap!!

                    // transaction 4 reads the marker position
                    val markerPosition = try {
                        val proxy = marker.delegate as ServiceProxy
                        val result = proxy.transactAndRead(proxy.obtainParcel(), 4)
                        // The position comes back as a presence int and then the parcelable; an
                        // int of 0 means no position.
                        val position = if (result.readInt() == 0) null else LatLng.CREATOR.createFromParcel(result)
                        result.recycle()
                        position
                    } catch (e: RemoteException) {
                        throw RuntimeRemoteException(e)
                    }

                    val currentMap = fragment.googleMap!!

                    // Only the center moves to the marker while the zoom is kept, so a camera at
                    // zoom 15 is still at zoom 15 after the animation.
                    val transform = CameraUpdateFactory.newLatLngZoom(markerPosition!!, currentMap.getCameraPosition().zoom)

                    // Packs the fragment and the marker so the completion stub can read both back
                    // in its code-1 branch.
                    val obj = OnCaseStatusConsumer(fragment, 10, marker)

                    // animateCamera sends the camera update with a duration of 100 and a completion callback
                    try {
                        val callback = MapCallbackStub(obj)
                        googleMap.animateCamera(transform, 100, callback)
                    } catch (e: RemoteException) {
                        throw RuntimeRemoteException(e)
                    }

                    reply.writeNoException()
                    // AIDL reads this int as a boolean true; for a marker click listener, true
                    // marks the click as consumed, so the map's default marker behavior does not
                    // run.
                    reply.writeInt(1)
                    return true
                }
            }
            // Code 1 arrives through onFinish once the camera animation completes; code 2 is
            // acknowledged with nothing else done.
            1 -> {
                val callback = target as OnCaseStatusConsumer
                when (code) {
                    1 -> {
                        val fragment = callback.fragment as CouponsMapFragment
                        val b2 = fragment.couponsMapInfoBinding
                        val card = b2.image
                        val animation = AnimationUtils.loadAnimation(card.context, 2130772029)

                        val listener = AnimationVisibilityListener(card, 1)

                        animation.setAnimationListener(listener)

                        // The card animation starts before the fields below are set, so the text
                        // and image are filled while it runs.
                        card.startAnimation(animation)

                        // lastLatLng may be null when no location is known; the distance shown is
                        // then 0.0.
                        val locationB = fragment.lastLatLng
                        val dataStuff = fragment.couponCache
                        val marker = callback.marker as MarkerWrapper
                        // couponCache maps each marker wrapper to a pair: first holds the coupon
                        // with its image URL and id, second the store with coordinates and address
                        // parts.
                        val item = dataStuff[marker]!!

                        // great-circle (haversine) distance from the last known location to the store
                        val distance =
                            if (locationB != null) run {
                                // The store's ycoordinate is used as latitude and its xcoordinate
                                // as longitude.
                                val location2Lat = item.second.ycoordinate.toDouble()
                                val location2Lng = item.second.xcoordinate.toDouble()

                                val locationALat = locationB.latitude
                                // Degrees become radians by multiplying by PI over 180, so 180
                                // degrees gives PI.
                                val lat1Rad = Math.PI * locationALat / 180
                                val lat2Rad = Math.PI * location2Lat / 180

                                val lngDiff = Math.PI * (locationB.longitude - location2Lng) / 180

                                // Gives the central angle in radians; two points 1 degree of
                                // latitude apart on one meridian give about 0.01745, which with an
                                // earthRadius of 6371 is about 111.19.
                                val totalDiffDistance = 2 * asin(
                                    sqrt(
                                        sin((lat1Rad - lat2Rad)/2.0).pow(2.0) +
                                                cos(lat1Rad) * cos(lat2Rad) * sin(lngDiff/2.0).pow(2.0)
                                    )
                                )

                                // The result is in whatever unit earthRadius is in.
                                val distance = totalDiffDistance * fragment.earthRadius

                                // Scales by 10000, rounds through MathUtils and divides back, so a
                                // value such as 12.345678 is kept to four decimals.
                                MathUtils.roundDoubleToInt(distance * 10000) / 10000.0
                            }
                            else
                                0.0

                        // transaction 6 reads the marker title
                        val title = try {
                            val proxy = marker.delegate as ServiceProxy
                            val result = proxy.transactAndRead(proxy.obtainParcel(), 6)
                            val markerTitle = result.readString()
                            result.recycle()
                            markerTitle
                        } catch (e: RemoteException) {
                            throw RuntimeRemoteException(e)
                        }

                        val text = title!!

                        val imageUrl = dataStuff[marker]!!.first.imageUrl

                        val couponID = dataStuff[marker]!!.first.id

                        val b = fragment.couponsMapInfoBinding

                        b.caption.text = text

                        // The city, district and address are joined with no separator and wrapped
                        // in u tags so the text shows underlined; Html.fromHtml in compact mode
                        // turns it into styled text.
                        val addressText = Html.fromHtml("<u>" + item.second.city + item.second.district + item.second.address + "</u>", Html.FROM_HTML_MODE_COMPACT,null,null)

                        b.title.text = addressText

                        val cardView = b.image

                        // Glide ties the load to the card view's lifecycle and shows the coupon
                        // image in the tag view.
                        Glide.with(cardView).load(imageUrl).into(b.tag)

                        // The distance goes through the string template, then a space and a string
                        // resource are appended.
                        val distanceSubtitle = "$distance " + fragment.getString(2131952568)

                        b.subtitle.text = distanceSubtitle

                        // Each pass through this branch subscribes to clicks on the binding root
                        // and adds the disposable to the activity's collection, so the
                        // subscription lives until the activity disposes it.
                        val clicks = ClickTargets.clicks(b.root)
                        val clickConsumer = DispatchHolder(fragment, 10, b)
                        val disposables = clicks.subscribe(clickConsumer)
                        fragment.baseActivity.activityDisposables.add(disposables)
                        // The card view click listener gets the store, the coupon id and 3.
                        cardView.setOnClickListener(ActivityClickListener(fragment, item.second, couponID, 3))
                        reply.writeNoException()
                        return true
                    }
                    2 -> {
                        reply.writeNoException()
                        return true
                    }
                }
                return false
            }
            2 -> {
                if (code != 1) {
                    return false
                } else {
                    val strongBinder = parcel.readStrongBinder()
                    // A null binder gives a null proxy, which the wrap rejects before
                    // onMapReady.
                    val iface = strongBinder?.queryLocalInterface("com.google.android.gms.maps.internal.IGoogleMapDelegate")
                    val proxy =
                        if (strongBinder != null) {
                            // A local GoogleMapProxy is reused; otherwise the binder gets a new
                            // proxy that talks to the map delegate over IPC.
                            if (iface is GoogleMapProxy) iface
                            else GoogleMapProxy(strongBinder, "com.google.android.gms.maps.internal.IGoogleMapDelegate", 3)
                        } else null

                    ParcelUtils.enforceInterface(parcel)
                    val maybeProxy = DispatchHolder(proxy!!)
                    val listener = target as MapReadyListener

                    // The listener gets the proxy wrapped in a DispatchHolder, not the raw proxy.
                    listener.onMapReady(maybeProxy)

                    reply.writeNoException()
                    return true
                }
            }
            3 -> {
                if (code != 1) {
                    return false
                } else {
                    val listener = target as PermissionListener

                    // No data is read from the parcel; the event is only forwarded.
                    listener.onCameraMove()

                    reply.writeNoException()
                    return true
                }
            }
            4 -> {
                if (code != 1) {
                    return false
                } else {
                    val listener = target as CameraIdleListener
                    val activity = listener.activity
                    // Reads the camera target at idle; when googleMap is null the position is null
                    // and fetchAddress is still called with it.
                    val position = activity.googleMap?.getCameraPosition()?.target
                    activity.fetchAddress(position)
                    reply.writeNoException()
                    return true
                }
            }
        }
        // Only kind 5 gets here, since every branch of the when above returns.
        if (code != 1) {
            return false
        } else {
            val nullableLatLng = ParcelUtils.flag
            val locationData = if (parcel.readInt() == 0)
                null
            else LatLng.CREATOR.createFromParcel(parcel)

            ParcelUtils.enforceInterface(parcel)

            val handler = target as CouponsMapPermissionHandler

            val fragment = handler.mapFragment

            val b = fragment.couponsMapInfoBinding

            val card = b.image

            val context = card.context

            // A map click loads a different animation resource from the marker path and gives
            // AnimationVisibilityListener 0 instead of 1.
            val animation = AnimationUtils.loadAnimation(context, 2130772028)

            val listener = AnimationVisibilityListener(card, 0)

            animation.setAnimationListener(listener)

            card.startAnimation(animation)
            reply.writeNoException()
            return true
        }
    }
    /**
     * Replays the kind-1 completion in process: one fresh Parcel serves as both input and reply,
     * is recycled afterwards, and the boolean result is ignored.
     */
    override fun onFinish() { Parcel.obtain().let { dispatchTransaction(1, it, it); it.recycle() } }
    override fun onCancel() {}
}

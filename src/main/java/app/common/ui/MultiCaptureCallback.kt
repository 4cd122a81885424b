/*
 * Each interface method switches on mode and casts owner and payload to whatever that branch
 * needs, so a mismatched pairing fails with ClassCastException. The date branches store the picked
 * date on the owner and write the formatted text into a field. The capture branches turn the
 * camera screen into a review of the bitmap and log a view event. subscribe turns geocoder lookups
 * into a Single, and accept copies the first address line into an input. execute and apply delete,
 * count and load stored events in SQLite.
 */
package app.common.ui

import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.location.Address
import android.os.Build
import android.view.View
import app.binding.CameraBinding
import app.binding.CameraBinding2
import app.binding.PersonalDataFormBinding
import app.binding.PhoneAuthSignUpBinding
import app.binding.PhoneAuthUpgradeMemberBinding
import app.biometric.DateUtils
import app.galnoVik.GeocodeCallbackAdapter
import app.galnoVik.GeocodeNameCallbackAdapter
import app.location.requestAddressesByLocation
import app.location.requestAddressesByName
import app.ui.picker.DateSetListener
import app.ui.router.ImageCaptureCallback
import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.textfield.TextInputEditText
import com.otaliastudios.cameraview.controls.Flash
import gov.alvavo.card.activity.register.IdCardAuthActivity
import gov.alvavo.card.activity.register.IdCardAuthStep2Activity
import gov.alvavo.card.activity.register.ImmigrationCardAuthActivity
import gov.alvavo.card.activity.register.ImmigrationCardAuthStep2Activity
import gov.alvavo.card.activity.register.ImmigrationCardDataEditActivity
import gov.alvavo.card.activity.register.PhoneAuthSignUpActivity
import gov.alvavo.card.activity.register.upgrade.IdCardUpgradeDataEditActivity
import gov.alvavo.card.activity.register.upgrade.PhoneAuthUpgradeMemberActivity
import gov.alvavo.card.activity.service.ht.CreateGalnoVikCaseActivity
import gov.alvavo.card.activity.service.ht.GalnoVikMapActivity
import java.io.IOException
import java.util.Calendar
import java.util.Objects

// One callback object whose behaviour is chosen by mode; owner and payload hold that mode's targets.
class MultiCaptureCallback(
    val owner: Any?,
    val mode: Int,
    val payload: Any?
) : ImageCaptureCallback,
    io.reactivex.rxjava3.functions.Consumer<Any?>,
    DateSetListener,
    io.reactivex.rxjava3.core.SingleOnSubscribe<Any>,
    com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection<Any?>,
    com.google.android.datatransport.runtime.scheduling.persistence.DatabaseStep<Any?, Any?> {

    /**
     * Sets up the ID-card back-side capture: the activity goes in owner and the binding in payload
     * under mode 1, which is the layout that mode 1 of onImageCaptured expects.
     */
    constructor(binding: CameraBinding, activity: IdCardAuthStep2Activity) : this(
        activity,
        1,
        binding
    )

    /**
     * Mode 11 deletes the given stored events from the events table. Every other mode walks a map
     * of String keys to Int counts and passes each count, widened to Long, to uploader.i.p with
     * reason INVALID_PAYLOD.
     */
    override fun execute(): Any? {
        when (mode) {
            11 -> {
                val store = (owner as com.google.android.datatransport.runtime.scheduling.jobscheduling.UploaderState).c
                val list = payload as Iterable<com.google.android.datatransport.runtime.scheduling.persistence.StoredEvent>

                // An empty iterable issues no statement, and the method still returns null.
                if (list.iterator().hasNext()) {
                    // SqliteEventStoreState.x builds the id list for the IN clause from the
                    // events; the statement is compiled and run on the handle from store.c().
                    val statement = "DELETE FROM events WHERE _id in " + com.google.android.datatransport.runtime.scheduling.persistence.SqliteEventStoreState.x(list)
                    store.c().compileStatement(statement).execute()
                }
                return null
            }
            else -> {
                val uploader = owner as com.google.android.datatransport.runtime.scheduling.jobscheduling.UploaderState
                // payload must be a HashMap with String keys and Int values; any other types throw
                // on the casts.
                for ((key, value) in payload as HashMap<*, *>) {
                    val count = (value as Int).toLong()
                    val reason = LogEventDropped.Reason.INVALID_PAYLOD
                    uploader.i.p(count, reason, key as String)
                }
                return null
            }
        }
    }

    /**
     * Each branch builds a Calendar from the picked date, copies the three numbers onto fields of
     * the owner, and shows DateUtils.formatDate of the date in the payload's text field. cal.set
     * treats month as zero-based, so month 2 with day 5 formats as 5 March, and the owner stores
     * 2.
     */
    override fun onDateSet(year: Int, month: Int, dayOfMonth: Int) {
        when (mode) {
            4 -> {
                val x= ImmigrationCardDataEditActivity.defaultCode
                // getInstance starts from the current moment, so only the date fields change and
                // the time of day stays that of the pick.
                var cal = Calendar.getInstance()
                cal.set(year,month,dayOfMonth)
                // The unqualified DateItem here is the one in this package, not the
                // app.binding.DateItem used in mode 6.
                owner.apply {
                    this as DateItem
                    this.year = year
                    this.month = month
                    this.day = dayOfMonth
                }
                var date = DateUtils.formatDate(cal.time)
                payload.apply {
                    this as TextInputEditText
                    this.setText(date)
                }
            }
            5 -> {
                val x=PhoneAuthSignUpActivity.defaultCode
                var cal = Calendar.getInstance()
                cal.set(year,month,dayOfMonth)
                owner.apply {
                    this as PhoneAuthSignUpActivity
                    this.defaultYear = year
                    this.retryCount = month
                    this.defaultMonth = dayOfMonth
                }
                var date = DateUtils.formatDate(cal.time)
                payload.apply {
                    this as PhoneAuthSignUpBinding
                    this.dateText.setText(date)
                }
            }
            6 -> {
                val x=IdCardUpgradeDataEditActivity.defaultValue
                var cal = Calendar.getInstance()
                cal.set(year,month,dayOfMonth)
                owner.apply {
                    this as app.binding.DateItem
                    this.year = year
                    this.month = month
                    this.day = dayOfMonth
                }
                var date = DateUtils.formatDate(cal.time)
                payload.apply {
                    this as TextInputEditText
                    this.setText(date)
                }
            }
            7 -> {
                val x=gov.alvavo.card.activity.register.upgrade.PhoneAuthUpgradeMemberActivity.defaultFlag
                var cal = Calendar.getInstance()
                cal.set(year,month,dayOfMonth)
                owner.apply {
                    this as PhoneAuthUpgradeMemberActivity
                    this.timeoutMillis = year
                    this.requestCounter = month
                    this.stepIndex = dayOfMonth
                }
                var date = DateUtils.formatDate(cal.time)
                payload.apply {
                    this as PhoneAuthUpgradeMemberBinding
                    this.dateText.setText(date)
                }
            }
            else -> {
                // Every mode not listed above, including 0 to 3 and any unknown value, lands here
                // and expects a CreateGalnoVikCaseActivity owner with a PersonalDataFormBinding
                // payload.
                val x=CreateGalnoVikCaseActivity.DEFAULT_INT
                var cal = Calendar.getInstance()
                cal.set(year,month,dayOfMonth)
                owner.apply {
                    this as CreateGalnoVikCaseActivity
                    this.selectedYear = year
                    this.selectedMonth = month
                    this.selectedDay = dayOfMonth
                }
                var date = DateUtils.formatDate(cal.time)
                payload.apply {
                    this as PersonalDataFormBinding
                    this.dateText.setText(date)
                }
            }
        }
    }

    /**
     * Mode 13 runs payload as SQL, then reports and deletes events with 16 or more attempts. Every
     * other mode loads events for a transport context and attaches their metadata. o must be the
     * SQLiteDatabase the step runs against.
     */
    override fun apply(o: Any?): Any? {
        when (mode) {
            13 -> {
                val database = o as SQLiteDatabase
                val store = owner as com.google.android.datatransport.runtime.scheduling.persistence.SqliteEventStoreState
                // payload must be a complete SQL statement; it runs before the count query, so
                // that query sees its effects.
                database.compileStatement(payload as String).execute()

                // Grouping by transport_name gives one store.p call per name with reason
                // MAX_RETRIES_REACHED; for example, three such rows for one name give a count of
                // 3.
                val cursor = database.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE num_attempts >= 16 GROUP BY transport_name", null)
                try {
                    while (cursor.moveToNext()) {
                        val count = cursor.getInt(0)
                        val transportName = cursor.getString(1)
                        store.p(count.toLong(), LogEventDropped.Reason.MAX_RETRIES_REACHED, transportName)
                    }
                } finally {
                    // The cursor is closed even if store.p throws.
                    cursor.close()
                }
                // The delete uses the same threshold as the count query, so exactly the rows just
                // reported are removed.
                database.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute()
                return null
            }
            else -> {
                val database = o as SQLiteDatabase
                val store = owner as com.google.android.datatransport.runtime.scheduling.persistence.SqliteEventStoreState
                // limit caps the total number of events returned across all priorities.
                val limit = store.d.b
                val transportContext = payload as com.google.android.datatransport.runtime.TransportContextRecord
                val events = store.n(database, transportContext, limit)
                // Other priorities, taken in Priority.values() order and skipping the one equal to
                // transportContext.c, only fill the remaining room. With limit 10 and 7 events
                // already loaded, the next query asks for 3, and the loop stops once no room is
                // left.
                for (priority in Priority.values()) {
                    if (priority == transportContext.c) continue
                    val remaining = limit - events.size
                    if (remaining <= 0) break
                    events.addAll(store.n(database, transportContext.b(priority), remaining))
                }
                // Metadata rows are grouped by event id, so each event's builder receives all its
                // name and value pairs in one pass.
                val map = HashMap<Long?, MutableSet<com.google.android.datatransport.runtime.scheduling.persistence.EventMetadata>>()
                // The IN list joins the event ids with commas; for example, ids 4, 9 and 12 give
                // event_id IN (4,9,12).
                val selection = StringBuilder("event_id IN (")
                for (i in events.indices) {
                    selection.append(events[i].a)
                    if (i < events.size - 1) {
                        selection.append(',')
                    }
                }
                selection.append(')')
                val cursor = database.query("event_metadata", arrayOf("event_id", "name", "value"), selection.toString(), null, null, null, null)
                try {
                    while (cursor.moveToNext()) {
                        val eventId = cursor.getLong(0)
                        val metadata = map[eventId]
                        // The set is created on the first row seen for an id, and later rows for
                        // that id add to the same set.
                        if(metadata == null) {
                            val created = HashSet<com.google.android.datatransport.runtime.scheduling.persistence.EventMetadata>()
                            map[eventId] = created
                        }
                        map[eventId]!!.add(com.google.android.datatransport.runtime.scheduling.persistence.EventMetadata(cursor.getString(1), cursor.getString(2)))
                    }
                } finally {
                    // The cursor is closed even if reading a row throws.
                    cursor.close()
                }
                // A list iterator lets set replace each event in place, keeping the order the
                // queries returned.
                val iterator = events.listIterator()
                while (iterator.hasNext()) {
                    val event = iterator.next()
                    val eventId = event.a
                    // Events with no metadata rows are left as they were.
                    if (map.containsKey(eventId)) {
                        val eventBuilder = event.c.c()
                        for (entry in map[eventId]!!) {
                            eventBuilder.a(entry.a, entry.b)
                        }
                        val built = eventBuilder.b()
                        // The replacement keeps the same id and the same second argument; only the
                        // event rebuilt with its metadata changes.
                        val updated = com.google.android.datatransport.runtime.scheduling.persistence.StoredEvent(eventId, event.b, built)
                        iterator.set(updated)
                    }
                }
                // Returns the list that store.n produced, with metadata now attached.
                return events
            }
        }
    }

    /**
     * Mode 9 turns a place name in payload into an Address; every other mode turns a LatLng
     * payload into the first address line. Both use the owner's geocoder and end the emitter
     * either with onSuccess or with an IOException through onError.
     */
    override fun subscribe(emitter: io.reactivex.rxjava3.core.SingleEmitter<Any>) {
        when (mode) {
            9 -> {
                val x = GalnoVikMapActivity.DEFAULT_INT
                // API 33+ resolves through the asynchronous geocoder listener
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    val geo = (owner as GalnoVikMapActivity).geocoder
                    geo.requestAddressesByName(payload as String, GeocodeNameCallbackAdapter(emitter));
                }else {
                    // Below API 33, the blocking Geocoder call is used and asks for at most one
                    // result, so this path waits for the lookup on whatever thread subscribes.
                    var location: Address? = null
                    val add = (owner as GalnoVikMapActivity).geocoder
                    // add!! throws NullPointerException if the activity has no geocoder.
                    val address=add!!.getFromLocationName(payload as String,1)

                    // A null or empty result leaves location null, which turns into an
                    // IOException.
                    if (!address.isNullOrEmpty()) {
                        location=address[0]
                    }

                    if(location != null) {
                        emitter.onSuccess(location)
                    }else{
                        emitter.onError(IOException())
                    }
                }
            }
            else -> {
                val x = GalnoVikMapActivity.DEFAULT_INT
                // On API 33 and later, GeocodeCallbackAdapter is given the emitter to report the
                // result through the listener form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    val geo = (owner as GalnoVikMapActivity).geocoder
                    val lat = (payload as LatLng).latitude
                    val lng = payload.longitude
                    val bb = GeocodeCallbackAdapter(emitter)
                    geo.requestAddressesByLocation(lat, lng, bb)
                } else {
                    val add = (owner as GalnoVikMapActivity).geocoder
                    val address=add!!.getFromLocation((payload as LatLng).latitude, payload.longitude,1)
                    // A missing address, whether null or an empty list, fails the Single with an
                    // IOException.
                    if(address==null || address.size==0){
                        emitter.onError(IOException())
                    }else{
                        Objects.toString(address[0])
                        app.log.Logger2.i()
                        // Only the first address line is emitted here, not the Address object that
                        // mode 9 emits.
                        emitter.onSuccess(address[0].getAddressLine(0))
                    }
                }
            }
        }
    }

    /**
     * Each branch switches the camera layout into review: it turns the flash off, hides the live
     * camera and its buttons, shows the bitmap and the review controls, and enables switchButton.
     * Modes 0 and 1 use CameraBinding, and other modes use CameraBinding2. The last branch swaps
     * the roles, with the binding in owner and the activity in payload.
     */
    override fun onImageCaptured(bitmap: Bitmap) {
        when (mode) {
            0 -> {
                (owner as IdCardAuthActivity).analytics.logEvent("signup_OCRcheckPICFront_view", null)
                payload.apply {
                    this as CameraBinding

                    this.cameraView.setFlash(Flash.OFF)
                    this.backButton.visibility = View.GONE
                    this.overlayImage.visibility = View.GONE
                    // INVISIBLE rather than GONE keeps the camera view's space in the layout while
                    // the image is shown.
                    this.cameraView.visibility = View.INVISIBLE
                    this.flashIcon.visibility = View.VISIBLE

                    this.gridImage.visibility = View.VISIBLE
                    this.controlsGroup.visibility = View.VISIBLE
                    // The captured bitmap goes into flashIcon, which was just made visible.
                    this.flashIcon.setImageBitmap(bitmap)
                    this.switchButton.setEnabled(true)
                    this.captureButton.visibility = View.GONE
                }
            }
            1 -> {
                payload.apply {
                    this as CameraBinding

                    this.cameraView.setFlash(Flash.OFF)
                    this.captureButton.visibility = View.GONE
                    this.backButton.visibility = View.GONE
                    this.overlayImage.visibility = View.GONE
                    this.cameraView.visibility = View.INVISIBLE
                    this.flashIcon.visibility = View.VISIBLE
                    this.gridImage.visibility = View.VISIBLE
                    this.controlsGroup.visibility = View.VISIBLE

                    // The capture button stays hidden while the captured image is under
                    // review.
                    captureButton.visibility = View.GONE

                    flashIcon.setImageBitmap(bitmap)
                    switchButton.setEnabled(true)
                }
                // The analytics event is logged after the layout switch here, whereas mode 0 logs
                // before it.
                owner.apply {
                    this as IdCardAuthStep2Activity
                    this.analytics.logEvent("signup_OCRcheckPICBack_view", null)
                }
            }
            2 -> {
                owner.apply {
                    this as ImmigrationCardAuthActivity
                    this.analytics.logEvent("signup_ARCcheckPICFront_view", null)
                }
                // With CameraBinding2, flashIcon is hidden and the bitmap goes into previewImage
                // instead.
                payload.apply {
                    this as CameraBinding2

                    this.cameraView.setFlash(Flash.OFF)
                    this.backButton.visibility = View.GONE
                    this.closeButton.visibility = View.GONE
                    this.flashIcon.visibility = View.GONE
                    this.cameraView.visibility = View.INVISIBLE
                    this.previewImage.visibility = View.VISIBLE
                    this.gridIcon.visibility = View.VISIBLE
                    this.controlGroup.visibility = View.VISIBLE

                    this.previewImage.setImageBitmap(bitmap)
                    this.switchButton.setEnabled(true)
                }
            }
            else -> {
                // In this branch owner is the binding and payload is the activity, the reverse of
                // modes 0 to 2, and it also covers any negative or unknown mode.
                owner.apply {
                    this as CameraBinding2

                    this.cameraView.setFlash(Flash.OFF)
                    this.backButton.visibility = View.GONE
                    this.closeButton.visibility = View.GONE
                    this.flashIcon.visibility = View.GONE
                    this.cameraView.visibility = View.INVISIBLE
                    this.previewImage.visibility = View.VISIBLE
                    this.gridIcon.visibility = View.VISIBLE
                    this.controlGroup.visibility = View.VISIBLE
                    this.previewImage.setImageBitmap(bitmap)
                    this.switchButton.setEnabled(true)
                }
                payload.apply {
                    this as ImmigrationCardAuthStep2Activity
                    this.analytics.logEvent("signup_ARCcheckPICBack_view", null)
                }
            }
        }
    }

    override fun accept(t: Any?) {
        val activity = owner as gov.alvavo.card.activity.service.ht.GalnoVikMapActivity
        val line = ((t as List<*>?)?.firstOrNull() as android.location.Address?)?.getAddressLine(0)
        if (line != null) activity.lastAddress = line
        (payload as app.binding.ImageInputBinding).inputField.setText(activity.lastAddress)
    }
}

/*
 * Declares the presenter contract for creating a case from a form. It extends
 * DefaultLifecycleObserver, so an implementation gets lifecycle callbacks once it is added to the
 * screen's lifecycle. Selections come back to it as Bundles through the restore methods, and the
 * onSave methods store them. An attachment is requested with openAttachmentPicker, and its result
 * returns through onAttachmentResult. The eight submit variants all begin with the same six
 * arguments (location, subject, description, position and the two contact flags), and each adds
 * the fields its form type needs.
 */
package contract

import android.content.Intent
import android.os.Bundle
import androidx.core.util.Pair
import androidx.lifecycle.DefaultLifecycleObserver
import attachments.Attachment
import com.google.android.gms.maps.model.LatLng
import model.PolluterType

/** A new 1999 case's presenter: the selections, the attachments and the submit of each form type. */
interface CreateCaseContract : DefaultLifecycleObserver {
    fun restoreGalnoVikType(bundle: Bundle)
    fun restoreOccurTimeSelection(bundle: Bundle)
    fun restoreAnimalsSelection(bundle: Bundle)
    fun restorePollutionSelection(bundle: Bundle)
    fun onSaveAnimalsState()
    fun onSaveAnimalsStateAgain()
    fun onSavePollutionState()
    /**
     * The pair is androidx.core.util.Pair, not kotlin.Pair, so callers must build or convert to
     * that type. It holds the start and end of the occurrence period as Long values.
     */
    fun setOccurTimeRange(pair: Pair<Long, Long>)
    fun openAttachmentPicker(s: String)
    /**
     * data is nullable because an activity result can arrive without an Intent, so an
     * implementation has to handle null as well as a filled result.
     */
    fun onAttachmentResult(requestCode: Int, data: Intent?)
    fun removeAttachment(attachment: Attachment)
    fun onStartSubmit()
    /**
     * This is the only variant whose text fields are non-null, so a caller with no text must pass
     * an empty string here instead of null.
     */
    fun submitCaseWithFormArg1(locationText: String, caseSubjectText: String, caseDescribeText: String, latlng: LatLng?, reportContact: Boolean, notifyContact: Boolean)
    fun submitCaseWithFormArg2(locationText: String?, caseSubjectText: String?, caseDescribeText: String?, latlng: LatLng?, reportContact: Boolean, notifyContact: Boolean, questionCode: String, undertakerTime: String?, garbageTime: String?)
    /**
     * polluterType and polluterCode are non-null. The descriptive polluter fields after them may
     * be null.
     */
    fun submitCaseWithFormArg3(locationText: String?, caseSubjectText: String?, caseDescribeText: String?, latlng: LatLng?, reportContact: Boolean, notifyContact: Boolean, caseHappenedDay: Boolean, polluterType: PolluterType, polluterCode: String, polluterContent: String?, polluterName: String?)
    /**
     * Besides the polluter type and code, the three car licence strings are separate nullable
     * fields. The presenter receives them as given and gets no single joined licence value.
     */
    fun submitCaseWithFormArg4(locationText: String?, caseSubjectText: String?, caseDescribeText: String?, latlng: LatLng?, reportContact: Boolean, notifyContact: Boolean, polluterType: PolluterType, polluterCode: String, newTypeOther: String?, pollutionContent: String?, carLicenseCode: String?, carLicenseFirstTwo: String?, carLicense: String?)
    fun submitCaseWithFormArg5(locationText: String?, caseSubjectText: String?, caseDescribeText: String?, latlng: LatLng?, reportContact: Boolean, notifyContact: Boolean, caseRemark: String?, caseTel: String?)
    fun submitCaseWithFormArg6(locationText: String?, caseSubjectText: String?, caseDescribeText: String?, latlng: LatLng?, reportContact: Boolean, notifyContact: Boolean, isToday: Boolean)
    fun submitCaseWithFormArg7(locationText: String?, caseSubjectText: String?, caseDescribeText: String?, latlng: LatLng?, reportContact: Boolean, notifyContact: Boolean, parkCode: String)
    fun submitCaseWithFormArg8(locationText: String?, caseSubjectText: String?, caseDescribeText: String?, latlng: LatLng?, reportContact: Boolean, notifyContact: Boolean, caseTel: String?, caseAddr: String?, caseName: String?, caseLocation: String?)
}

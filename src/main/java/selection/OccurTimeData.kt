package selection

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The occur-time selection of a case form: the ticked periods and the time of day. */
@Parcelize
data class OccurTimeData(val timeOptions: List<SelectionOption>, val hour: Int, val minute: Int) : Parcelable

package selection

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The pollution-kind selection of a case form. */
@Parcelize
data class PollutionSelectData(val options: List<SelectionOption>) : Parcelable

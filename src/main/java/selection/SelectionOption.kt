package selection

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** One ticked option of a case form's selection screen: the label shown and the code sent. */
@Parcelize
data class SelectionOption(val title: String, val code: String) : Parcelable

package vg

import android.content.Intent
import ui.BaseView

/** Screen side of a new case's reporter data, as GalnoVikUserDataPresenter drives it. */
interface UserDataView : BaseView {
    val intent: Intent?
}

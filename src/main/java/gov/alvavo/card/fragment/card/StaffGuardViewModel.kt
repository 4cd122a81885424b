package gov.alvavo.card.fragment.card

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class StaffGuardViewModel : ViewModel() {
    var value: Any? = null
    companion object {
        @JvmStatic
        fun getInstance(fragment: Fragment): StaffGuardViewModel = ViewModelProvider(fragment).get(StaffGuardViewModel::class.java)
    }
}

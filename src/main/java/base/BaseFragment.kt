package base

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/** Base of the app's fragments: short forms for the host activity and context. */
abstract class BaseFragment : Fragment() {
    fun requireActivityContext(): Context = requireContext()

    fun getHostContext(): Context = requireContext()

    fun getHostActivity(): FragmentActivity = requireActivity()

    fun hostActivity(): FragmentActivity = requireActivity()

    fun launchIntent(intent: Intent) = startActivity(intent)

    fun hostContext(): Context = requireContext()

    fun launch(intent: Intent) = startActivity(intent)
}

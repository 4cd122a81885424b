/*
 * Logs fragment strict-mode violations and picks the policy for a fragment. reportFragmentReuse
 * builds a FragmentReuseViolation and logs it. It then calls policyFor and tests the returned
 * flags for DETECT_FRAGMENT_REUSE.
 */
package app.fragment.strictmode

import android.util.Log
import androidx.fragment.app.strictmode.FragmentReuseViolation
import androidx.fragment.app.strictmode.FragmentStrictMode
import androidx.fragment.app.strictmode.Violation
import app.fragment.BaseFragment

object StrictModeChecker {
    val defaultPolicy = Policy.DEFAULT

    /**
     * Walks from the fragment up through parentFragment until it reaches null, and calls
     * runStrictCheck on each added fragment. Whatever it finds, the result is always
     * defaultPolicy.
     */
    fun policyFor(fragment: BaseFragment?): Policy {
        var parent: BaseFragment? = fragment
        while (parent != null) {
            if (parent.isAdded()) {
                parent.runStrictCheck()
            }
            parent = parent.parentFragment
        }
        return defaultPolicy
    }

    fun logViolation(violation: Violation) {
        // The message is only built and written when DEBUG logging is enabled for the
        // FragmentManager tag.
        if (Log.isLoggable("FragmentManager", Log.DEBUG)) {
            Log.d("FragmentManager", "StrictMode violation in ${violation.fragment.javaClass.name}", violation)
        }
    }

    fun reportFragmentReuse(fragment: BaseFragment, previousFragmentId: String) {
        val violation = FragmentReuseViolation(fragment, previousFragmentId)
        logViolation(violation)
        val policy = policyFor(fragment)
        if (policy.flags.contains(FragmentStrictMode.Flag.DETECT_FRAGMENT_REUSE)) {
            // Reuse is only logged; nothing else is done here
        }
    }
}

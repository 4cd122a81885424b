/*
 * Carries the FragmentStrictMode flags that StrictModeChecker tests against. The constructor also
 * takes allowed violations keyed by fragment.
 */
package app.fragment.strictmode

import androidx.fragment.app.strictmode.FragmentStrictMode
import androidx.fragment.app.strictmode.Violation
import java.util.Collections

class Policy(val flags: Set<FragmentStrictMode.Flag>, allowedViolations: Map<String, MutableSet<Class<out Violation>>>) {

    init {
        // The copied map is built but not kept
        val newAllowedMap = mutableMapOf<String, Set<Class<out Violation>>>()
        for ((fragmentWho, violations) in allowedViolations) {
            newAllowedMap[fragmentWho] = Collections.unmodifiableSet(violations)
        }
    }

    companion object {
        /**
         * Built with no flags, so a flag lookup on this policy is always false.
         */
        val DEFAULT: Policy = Policy(emptySet(), emptyMap())
    }
}

/*
 * Holds two shared callback objects, one that swallows errors and one that returns its Boolean
 * unchanged.
 */
package app.agreement

import functional.ObjectPredicate
import functional.ResultConsumer

class AgreementCallbacks() : ResultConsumer, ObjectPredicate {
    override fun accept(value: Any?) = accept(value as Throwable)
    fun accept(error: Throwable) {
    }

    /**
     * A non-Boolean value throws ClassCastException before the pass-through runs.
     */
    override fun test(value: Any?) = test(value as Boolean)
    fun test(state: Boolean): Boolean {
        return state
    }

    companion object {
        @JvmField
        val errorConsumer = AgreementCallbacks()
        @JvmField
        val truePredicate = AgreementCallbacks()
    }
}

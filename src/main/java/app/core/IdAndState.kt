package app.core

import androidx.work.WorkInfo.State

class IdAndState {
    @JvmField
    var workId: String? = null

    @JvmField
    var state: State? = null

    /**
     * Compares this object to the specified object. The result is `true` if and only if the argument is not
     * `null` and is an `IdAndState` object that has the same id field and state field values as this object.
     *
     *
     * @param other the object to compare this instance with.
     * @return `true` if the given object represents work record identical to this one, `false` otherwise.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is IdAndState) {
            return false
        }
        // Two records are equal only when both the id and the state match; two nulls count as a
        // match.
        if (workId != other.workId) {
            return false
        }
        return state == other.state
    }

    /**
     * Returns a hash code value for the object.
     *
     * @return a hash code value for this object.
     */
    override fun hashCode(): Int {
        // A null id or state contributes zero to the hash, consistent with equals accepting
        // nulls.
        var result = workId?.hashCode() ?: 0
        result = 31 * result + (state?.hashCode() ?: 0)
        return result
    }

    /**
     * Returns a string representation of the object.
     *
     * @return a string representation of the object.
     */
    override fun toString(): String {
        return "IdAndState(id=$workId, state=$state)"
    }
}

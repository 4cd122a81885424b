/*
 * Identifies a work spec at one generation; two instances are equal only when both the id and the
 * generation match.
 */
package app.core

import app.allatia.MessageFormatter

class WorkGenerationalId(val workSpecId: String, val generation: Int) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is WorkGenerationalId) return false

            val id = other

            if (this.workSpecId != id.workSpecId) return false
            if (this.generation != id.generation) return false

            return true }

        override fun hashCode(): Int {
            var result = workSpecId.hashCode()
            // Example: an id hashing to 5 with generation 2 gives 31*5+2 = 157; large hashes wrap
            // on Int overflow.
            result = 31 * result + generation.hashCode()
            return result }

        override fun toString(): String =
            MessageFormatter.appendAndClose(
                StringBuilder("WorkGenerationalId(workSpecId=").append(workSpecId).append(", generation="), generation, ')') }

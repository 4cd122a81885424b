/*
 * Value type keyed on work spec id, generation and system id; equals compares all three, and
 * hashCode combines them in that same order.
 */
package app.core

import app.allatia.MessageFormatter

class SystemIdInfo(val workSpecId: String, val generation: Int, val systemId: Int) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SystemIdInfo) return false

        val info = other

        if (this.workSpecId != info.workSpecId) return false
        if (this.generation != info.generation) return false
        if (this.systemId != info.systemId) return false

        return true
    }

    override fun hashCode(): Int {
        val result = workSpecId.hashCode() * 31
        // MessageFormatter.hashStep folds generation into the scaled id hash, with 31 as its third
        // argument; systemId's hash, which is the int itself, is then added.
        val mixed = MessageFormatter.hashStep(generation, result, 31)
        return systemId.hashCode() + mixed
    }

    override fun toString(): String =
        MessageFormatter.appendAndClose(
            StringBuilder("SystemIdInfo(workSpecId=").append(workSpecId).append(", generation=").append(generation)
                .append(", systemId="), systemId, ')')
} // End of class

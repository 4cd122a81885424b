/*
 * Holds a key with a nullable Long value, and builds equality, hashing and text from both fields.
 */
package app.core

class Preference(val key: String, val value: Long?) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Preference) return false

        if (this.key != other.key) return false
        if (this.value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        // A null value adds 0, so any two equal instances hash the same.
        val result = key.hashCode() * 31
        return result + (value?.hashCode() ?: 0)
    }

    override fun toString(): String = "Preference(key=" + key + ", value=" + value + ")"
}

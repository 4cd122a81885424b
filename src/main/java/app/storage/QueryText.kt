/*
 * Wraps a plain string as a CharSequenceSource with no spans. hasSpanAt is always false,
 * findSpanStart returns -1, and listeners are ignored.
 */
package app.storage

import app.text.CharSequenceSource

class QueryText : CharSequenceSource, SpanHost {
    private val kind: Int
    private var text: String? = null

    constructor(value: String?, type: Int) {
        kind = type
        when (type) {
            // Only type 2 accepts a null value; any other type throws NullPointerException on
            // null.
            2 -> text = value
            else -> text = value!!
        }
    }

    constructor() {
        // The no-argument form leaves text null, so length, charAt, subSequence and toString throw
        // NullPointerException.
        kind = 1
    }

    override fun hasSpanAt(index: Int): Boolean {
        return false
    }

    override fun getText(): String? {
        return text
    }

    override fun charAt(index: Int): Char {
        return text!![index]
    }

    override fun findSpanStart(index: Int): Int {
        return -1
    }

    override fun attachListener(listener: SpanListener) {}

    override fun length(): Int {
        return text!!.length
    }

    override fun subSequence(start: Int, end: Int): CharSequence {
        return text!!.subSequence(start, end)
    }

    // Only kind 1 prints its text; other kinds use the default representation.
    override fun toString(): String {
        return when (kind) {
            1 -> text!!
            else -> super.toString()
        }
    }
}

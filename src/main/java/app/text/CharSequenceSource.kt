package app.text

import androidx.sqlite.db.SupportSQLiteProgram
import androidx.sqlite.db.SupportSQLiteQuery

/** Text read character by character that also serves as a plain SQL query (its text, no bound arguments). */
interface CharSequenceSource : SupportSQLiteQuery {
    fun getText(): String?
    fun charAt(index: Int): Char
    fun length(): Int
    fun subSequence(start: Int, end: Int): CharSequence
    fun hasSpanAt(index: Int): Boolean
    fun findSpanStart(index: Int): Int

    override val sql: String get() = getText()!!
    override val argCount: Int get() = 0
    override fun bindTo(statement: SupportSQLiteProgram) {}
}

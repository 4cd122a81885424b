/*
 * When DatabaseOps.query is called with arguments left out, bits 0x2 through 0x80 of mask each
 * send null in place of the matching argument, columns through limit, in that order. table and
 * callback always pass through unchanged. For example, mask 0x6 sends null for columns and
 * selection and the given values for the rest.
 */
package app.util

import app.common.callback.ResultCallback

abstract class QueryBridge {
    companion object {
        // Fills in the defaulted arguments of DatabaseOps.query picked out by the bits of mask
        @JvmStatic
        fun `query$default`(receiver: DatabaseOps, table: String, columns: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, groupBy: String?, having: String?, orderBy: String?, limit: String?, callback: ResultCallback, mask: Int, superMarker: Any?) {
            // A non-null superMarker stops the call with UnsupportedOperationException before
            // query runs.
            if (superMarker != null) {
                throw UnsupportedOperationException("Super calls with default arguments not supported in this target, function: query")
            }
            receiver.query(
                table,
                if ((mask and 0x2) != 0) null else columns,
                if ((mask and 0x4) != 0) null else selection,
                if ((mask and 0x8) != 0) null else selectionArgs,
                if ((mask and 0x10) != 0) null else groupBy,
                if ((mask and 0x20) != 0) null else having,
                if ((mask and 0x40) != 0) null else orderBy,
                if ((mask and 0x80) != 0) null else limit,
                callback
            )
        }
    }
}

/*
 * Extension accessors that read and write a UserLog's headerPosition field.
 */
package app.adapter

import gov.alvavo.card.api.entity.UserLog

fun UserLog.getHeaderPosition() = headerPosition

fun UserLog.setHeaderPosition(position: Int) {
    headerPosition = position
}

/*
 * Wraps a failed BasicResponse in a message-less exception that exposes it as a ResponseInterface.
 */
package gov.alvavo.card.service

import gov.alvavo.card.api.entity.BasicResponse
import gov.alvavo.card.api.entity.ResponseInterface

class GetDataException(response: BasicResponse<*>) : Exception() {
    val response:ResponseInterface =  response
}

/*
 * Lets code within this module refer to LiveDataManager by the name LiveDataHub.
 */
package livedata

internal typealias LiveDataHub = gov.alvavo.card.service.livedata.LiveDataManager

/*
 * Groups one category with its petition entries and optional worker entries.
 */
package app.allatia

import gov.alvavo.card.api.entity.galnovik.GalnoVikType

data class SelectTypeData(
    val galnoVikType: GalnoVikType,
    val petitionList: List<GalnoVikType>,
    val workerList: List<GalnoVikType>?
)

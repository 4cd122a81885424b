/*
 * Exposes a SelectTypeData's single galnoVikType as a one-element list.
 */
package app.allatia

val SelectTypeData.items: List<gov.alvavo.card.api.entity.galnovik.GalnoVikType> get() = listOf(galnoVikType)

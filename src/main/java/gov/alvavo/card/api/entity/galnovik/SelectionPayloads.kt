/*
 * Builds the library SelectionPayload: it accepts time before data but passes data before time to
 * the constructor.
 */
package gov.alvavo.card.api.entity.galnovik

import app.galnovik.model.BasePayload
import app.galnovik.model.TimeData

fun SelectionPayload(formPayload: BasePayload, selectedTime: TimeData, selectedData: AnimalsSelectData) =
    app.galnovik.model.SelectionPayload(formPayload, selectedData, selectedTime)

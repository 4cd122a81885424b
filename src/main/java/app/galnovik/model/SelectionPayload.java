/*
 * Copies a BasePayload's primary and secondary values and pairs them with an AnimalsSelectData
 * selection and a TimeData source, both kept as given.
 */
package app.galnovik.model;

import gov.alvavo.card.api.entity.galnovik.AnimalsSelectData;

public final class SelectionPayload extends BasePayload {
  public final AnimalsSelectData selection;
  public final TimeData source;

  public SelectionPayload(BasePayload animalsBaseEntityApiModel, AnimalsSelectData selectData, TimeData data) {
    super(animalsBaseEntityApiModel.primary, animalsBaseEntityApiModel.secondary);
    selection = selectData;
    source = data;
  }
}

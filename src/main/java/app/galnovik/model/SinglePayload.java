/*
 * Copies a BasePayload's primary and secondary values and adds one string value.
 */
package app.galnovik.model;

public final class SinglePayload extends BasePayload {

  public final String value;

  public SinglePayload(BasePayload animalsBaseEntityApiModel, String cDName) {
    super(animalsBaseEntityApiModel.primary, animalsBaseEntityApiModel.secondary);
    value = cDName;
  }
}

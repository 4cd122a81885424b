/*
 * Copies a BasePayload's primary and secondary values and adds two strings, all set once at
 * construction.
 */
package app.galnovik.model;

public final class PairPayload extends BasePayload {
  public final String first;
  public final String second;

  public PairPayload(BasePayload animalsBaseEntityApiModel, String first, String second) {
    super(animalsBaseEntityApiModel.primary, animalsBaseEntityApiModel.secondary);
    this.first = first;
    this.second = second;
  }
}

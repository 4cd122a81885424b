/*
 * Copies a BasePayload's primary and secondary values into a new payload and adds four strings,
 * stored in argument order in final fields.
 */
package app.galnovik.model;

public final class QuadPayload extends BasePayload {
  public final String first;
  public final String second;
  public final String third;
  public final String fourth;

  public QuadPayload(BasePayload animalsBaseEntityApiModel, String first, String second, String third, String fourth) {
    super(animalsBaseEntityApiModel.primary, animalsBaseEntityApiModel.secondary);
    this.first = first;
    this.second = second;
    this.third = third;
    this.fourth = fourth;
  }
}

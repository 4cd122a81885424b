/*
 * Copies a BasePayload's primary and secondary values and adds a boolean flag and three strings,
 * all set once in the constructor.
 */
package app.galnovik.model;

public final class FlaggedPayload extends BasePayload {
  public final boolean flag;
  public final String first;
  public final String second;
  public final String third;

  public FlaggedPayload(BasePayload animalsBaseEntityApiModel, boolean flag, String second, String third, String fourth) {
    super(animalsBaseEntityApiModel.primary, animalsBaseEntityApiModel.secondary);
    this.flag = flag;
    // Parameter names are shifted by one: parameter second fills field first, third fills second,
    // and fourth fills third.
    first = second;
    this.second = third;
    this.third = fourth;
  }
}

package app.galnovik.model;

/** A case form's type code and whether the inspector goes; read in Kotlin as formType and enabled. */
public class BasePayload {
  public final String primary;
  public final boolean secondary;

  public BasePayload(String formType, boolean enabled) {
    primary = formType;
    secondary = enabled;
  }

  public String getFormType() { return primary; }

  public boolean getEnabled() { return secondary; }
}

package app.agreement;

import app.event.CommonUtils;

public final class TransitionType extends CommonUtils {

    /**
     * This class adds no fields; the three constants are distinct instances.
     */
    public static final TransitionType DEFAULT = new TransitionType();
    public static final TransitionType ALTERNATE = new TransitionType();
    public static final TransitionType FALLBACK = new TransitionType();
    // Certification states of the settings screen: bound to this device, to another one, or not bound.
    public static final TransitionType CERTIFIED = DEFAULT, PENDING = ALTERNATE, UNCERTIFIED = FALLBACK;

}

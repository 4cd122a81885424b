/*
 * A stateless value type: any two instances are equal, hashCode is the constant
 * Boolean.hashCode(true), which is 1231, and toString returns fixed text.
 */
package app.event;

public final class GraphicSettingEvent {

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GraphicSettingEvent)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(true);
    }

    @Override
    public final String toString() {
        return "GraphicSettingEvent(isOpen=true)";
    }
}

/*
 * Holds one int in a public final field, with no equals or hashCode overrides.
 */
package app.event;

public final class CountHolder {

    public final int count;

    public CountHolder(int i) {
        this.count = i;
    }
}

/*
 * Mutable holder for a single string, which stays null until it is assigned.
 */
package app.config;

public final class TextHolder {
    public String text;
}

/*
 * Extends ServiceProvider and declares no methods of its own.
 */
package app.inject;

public interface ValueProvider extends inject.ServiceProvider {
}

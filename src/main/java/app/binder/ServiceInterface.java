/*
 * Interface that extends MarkerDelegate and declares no members of its own.
 */
package app.binder;

public interface ServiceInterface extends binder.MarkerDelegate {
}

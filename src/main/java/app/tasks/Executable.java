/*
 * Minimal contract for work that runs and returns an untyped result.
 */
package app.tasks;

public interface Executable {
    Object execute();
}

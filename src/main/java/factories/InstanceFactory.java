/*
 * Java interface that adds nothing to ServiceProvider and only gives it another type name.
 */
package factories;

public interface InstanceFactory extends inject.ServiceProvider {
}

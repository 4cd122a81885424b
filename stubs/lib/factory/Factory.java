// Stand-in for Dagger's internal Factory: a provider of one (untyped) value.
package factory;

public interface Factory<T> extends javax.inject.Provider<Object> {
}

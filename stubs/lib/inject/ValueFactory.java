// Stand-in for a Dagger factory of one value.
package inject;

public interface ValueFactory extends javax.inject.Provider<Object> {
}

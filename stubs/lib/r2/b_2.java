// The shrunk build's name (r2.b_2) for the javax.inject Provider that Dagger factories implement.
package r2;

public interface b_2<T> extends javax.inject.Provider<T> {
}

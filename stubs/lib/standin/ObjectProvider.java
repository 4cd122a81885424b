// Stand-in for a library provider interface (obfuscated name): gives one value.
package standin;

public interface ObjectProvider extends javax.inject.Provider<Object> {
}

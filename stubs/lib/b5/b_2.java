// Stand-in for a library provider interface (obfuscated name): gives one value.
package b5;

public interface b_2 extends javax.inject.Provider<Object> {
}

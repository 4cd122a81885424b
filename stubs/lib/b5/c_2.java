// Stand-in for a dependency-injection instance factory (obfuscated name): a provider that always gives the instance it was made with.
package b5;

public final class c_2 implements b_2 {
    public final Object a;

    public c_2(Object a) {
        this.a = a;
    }

    @Override
    public Object get() {
        return a;
    }
}

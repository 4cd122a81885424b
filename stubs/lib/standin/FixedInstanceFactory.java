// Stand-in for a dependency-injection instance factory (obfuscated name): a provider that always gives the instance it was made with.
package standin;


import standin.ObjectProvider;
public final class FixedInstanceFactory implements ObjectProvider {
    public final Object a;

    public FixedInstanceFactory(Object a) {
        this.a = a;
    }

    @Override
    public Object get() {
        return a;
    }
}

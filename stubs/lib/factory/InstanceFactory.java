// Stand-in for Dagger's internal InstanceFactory: a factory that always gives the same instance.
package factory;

public final class InstanceFactory<T> implements Factory<T> {
    public final T instance;

    public InstanceFactory(T instance) {
        this.instance = instance;
    }

    @Override
    public Object get() {
        return instance;
    }
}

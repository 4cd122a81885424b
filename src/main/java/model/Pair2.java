package model;

/** One choice of a picker: the value it stands for and the label shown for it. */
public final class Pair2<T> {
    public final T value;
    public final String label;

    public Pair2(T value, String label) {
        this.value = value;
        this.label = label;
    }

    public T getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }

    @Override
    public String toString() {
        return label;
    }
}

package model;

/** One choice of a picker: the value it stands for and the label shown for it. */
public final class PickerChoice<T> {
    public final T value;
    public final String label;

    public PickerChoice(T value, String label) {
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

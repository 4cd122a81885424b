// Stand-in for a library pair holder (a job and its orchestrator): two untyped values.
package holders;

public class ValueHolder {
    public final Object first;
    public final Object second;

    public ValueHolder(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}

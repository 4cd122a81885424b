package app.function;

/** An action with no argument whose result callers may ignore. */
public interface NoArgFunction {
    Object invoke();
}

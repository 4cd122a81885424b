/*
 * A Kotlin no-argument function that logs its kind number and returns Unit. It also holds shared
 * constants: two names for the Unit singleton and one process-wide disposable container.
 */
package app.lang;

/** The value a function with no result hands back. */
public final class Functions implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public static final kotlin.Unit UNIT = kotlin.Unit.INSTANCE;
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;
    /**
     * Static, so every caller adds to and removes from the same CompositeDisposable.
     */
    public static final io.reactivex.rxjava3.disposables.DisposableContainer requestMax = new io.reactivex.rxjava3.disposables.CompositeDisposable();

    public final int kind;
    public final Object target;

    private Functions() {
        this(0, null);
    }

    public Functions(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public kotlin.Unit invoke() {
        app.log.Logger2.i(kind);
        return UNIT;
    }
}

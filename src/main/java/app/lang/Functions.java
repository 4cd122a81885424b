package app.lang;

/** The value a function with no result hands back. */
public final class Functions {
    public static final kotlin.Unit UNIT = kotlin.Unit.INSTANCE;
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;
    public static final io.reactivex.rxjava3.disposables.DisposableContainer requestMax = new io.reactivex.rxjava3.disposables.CompositeDisposable();

    private Functions() {
    }
}

// The shrunk build's name (Na.b_2) for RxJava 3's BiConsumer.
package Na;

public interface b_2<T1, T2> extends io.reactivex.rxjava3.functions.BiConsumer<T1, T2> {
}

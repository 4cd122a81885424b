// The shrunk build's name (Na.f_2) for RxJava 3's Consumer.
package Na;

public interface f_2<T> extends io.reactivex.rxjava3.functions.Consumer<T> {
}

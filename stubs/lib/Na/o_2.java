// The shrunk build's name (Na.o_2) for RxJava 3's Predicate.
package Na;

public interface o_2<T> extends io.reactivex.rxjava3.functions.Predicate<T> {
}

// RxJava's Consumer under the obfuscated name its callers implement (Java callers cannot use a type alias).
package Na;

public interface f_2<T> extends io.reactivex.rxjava3.functions.Consumer<T> {
}

// RxJava's Action under the obfuscated name its callers implement.
package Na;

public interface a_2 extends io.reactivex.rxjava3.functions.Action {
}

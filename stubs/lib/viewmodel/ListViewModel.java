// Stand-in for play-services' obfuscated Clock interface: the current wall-clock time in milliseconds.
package viewmodel;

public interface ListViewModel {
    long currentTime();
}

// Stand-in for play-services' obfuscated Clock interface: the current wall-clock time in milliseconds.
package gmscommon;

public interface Clock {
    long currentTime();
}

/*
 * Contract for reading and setting two LogLevel thresholds, one for logging and one for alerts,
 * and for adding or removing b_2 listeners.
 */
package app.logging;

import I6.b_2;

import com.onesignal.debug.LogLevel;

public interface LogController {

    void setLogLevel(LogLevel level);
    void setAlertLevel(LogLevel level);

    void addLogListener(b_2 listener);
    void removeLogListener(b_2 listener);

    LogLevel getLogLevel();
    LogLevel getAlertLevel();
}

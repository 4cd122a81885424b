/*
 * Declares control over in-app messages: a paused flag, key-value triggers added or removed
 * singly, in bulk or all at once, and registration of lifecycle and click listeners. Every method
 * may throw a checked Exception, so callers must handle failure.
 */
package app.inapp.message;

import java.util.Collection;
import java.util.Map;

public interface TaldeZoManager {

    boolean getPaused() throws Exception;

    void setPaused(boolean value) throws Exception;

    void addTrigger(String key, String value) throws Exception;

    void addTriggers(Map<String, String> triggers) throws Exception;

    void removeTriggers(Collection<String> keys) throws Exception;

    void removeTrigger(String key) throws Exception;

    void clearTriggers() throws Exception;

    void addLifecycleListener(InAppLifecycleListener listener) throws Exception;

    void removeLifecycleListener(InAppLifecycleListener listener) throws Exception;

    void addClickListener(InAppClickListener listener) throws Exception;

    void removeClickListener(InAppClickListener listener) throws Exception;
}

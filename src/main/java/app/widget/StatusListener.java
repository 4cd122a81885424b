/*
 * Receives status strings through onStatus and a completion call through onDone.
 */
package app.widget;

public interface StatusListener {

    void onStatus(String str);

    void onDone();
}

/*
 * Runs one of two heartbeat jobs against a shared HeartbeatController, chosen by the type given at
 * construction. Type 0 drains the stored heartbeats into a JSON payload, gzips it, Base64-encodes
 * it and returns the text. Any other type records the current time and the clock's current value
 * in the store. Both paths lock the controller, so draining and recording never interleave on the
 * same controller.
 */
package app.heartbeat;

import android.util.Base64OutputStream;

import dispatch.Dispatch4Source;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Its result depends on type: an encoded payload string for type 0 and null for every other type.
 */
public final class HeartbeatCallable implements Callable {
    public final int type;
    public final HeartbeatController controller;

    public HeartbeatCallable(HeartbeatController heartbeatController, int type) {
        this.type = type;
        this.controller = heartbeatController;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws IOException, JSONException {
        switch (this.type) {
            case 0:
                HeartbeatController heartbeatController = this.controller;
                // Collecting and clearing happen under the controller lock, so a heartbeat
                // recorded by the other branch cannot slip in between the read and the clear and
                // be lost.
                synchronized (heartbeatController) {
                    MidSession midSession = (MidSession) heartbeatController.store.get();
                    ArrayList heartbeats = midSession.collectHeartbeats();
                    midSession.clearHeartbeats();
                    JSONArray heartbeatArray = new JSONArray();
                    for (int index = 0; index < heartbeats.size(); index++) {
                        HeartbeatEntry heartbeatEntry = (HeartbeatEntry) heartbeats.get(index);
                        JSONObject entryObject = new JSONObject();
                        entryObject.put("agent", heartbeatEntry.agent);
                        // Each entry becomes an object with an agent field and a dates array built
                        // from that entry's dates collection.
                        entryObject.put("dates", new JSONArray(heartbeatEntry.dates));
                        heartbeatArray.put(entryObject);
                    }
                    JSONObject payload = new JSONObject();
                    payload.put("heartbeats", heartbeatArray);
                    // The payload's version field is always the fixed string "2".
                    payload.put("version", "2");
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    // The streams are nested so bytes flow from the JSON text into gzip, then into
                    // Base64, then into the in-memory buffer. The flags value 11 is passed
                    // unchanged to Base64OutputStream.
                    Base64OutputStream base64OutputStream = new Base64OutputStream(byteArrayOutputStream, 11);
                    try {
                        OutputStream gzipOutputStream = new GZIPOutputStream(base64OutputStream);
                        try {
                            gzipOutputStream.write(payload.toString().getBytes("UTF-8"));
                        } catch (Throwable writeError) {
                            try {
                                gzipOutputStream.close();
                            } catch (Throwable closeError) {
                                writeError.addSuppressed(closeError);
                            }
                            throw writeError;
                        }
                        // Closing gzip first flushes its trailer into the Base64 stream, and
                        // closing Base64 afterward flushes its final block, so the buffer is
                        // complete only after both closes.
                        gzipOutputStream.close();
                    } catch (Throwable error) {
                        try {
                            base64OutputStream.close();
                        } catch (Throwable closeError) {
                            error.addSuppressed(closeError);
                        }
                        throw error;
                    }
                    base64OutputStream.close();
                    // Base64 output is ASCII, so decoding the buffer as UTF-8 yields the encoded
                    // text unchanged. With no stored heartbeats the result still encodes a payload
                    // with an empty heartbeats array.
                    return byteArrayOutputStream.toString("UTF-8");
                }
            default:
                HeartbeatController heartbeatController2 = this.controller;
                // Records a heartbeat stamped with wall-clock millis and the clock's current
                // value. It holds the same lock as the drain path.
                synchronized (heartbeatController2) {
                    ((MidSession) heartbeatController2.store.get()).record(System.currentTimeMillis(), ((Dispatch4Source) heartbeatController2.clock.get()).getCurrent());
                }
                return null;
        }
    }
}

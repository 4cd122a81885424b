// Stand-in for firebase-config's realtime update listener (not served): c() reads the open stream to its end.
package com.google.firebase.remoteconfig.internal;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

public class UpdateStream {
    private final HttpURLConnection connection;
    public final List<String> messages = new ArrayList<>();

    public UpdateStream(HttpURLConnection connection) {
        this.connection = connection;
    }

    /**
     * Only collects the raw lines, whereas firebase-config's listener parses them as JSON update
     * messages and fetches.
     */
    public void c() throws IOException {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "utf-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                messages.add(line);
            }
        }
    }
}

// Stand-in for the TWCA Mobile ID SDK (not served): a finished request's code, message and data, handed to the app's converter.
package com.twca.mid.core;

import java.io.Serializable;
import java.util.Map;

public class MidRequestResult implements Serializable {
    public final String a;
    public final String b;
    public final Map<String, Object> c;

    public MidRequestResult(String code, String message, Map<String, Object> data) {
        a = code;
        b = message;
        c = data;
    }
}

package com.melvevel.mpki;

import android.content.Context;
import android.content.res.AssetManager;

/** Stand-in for the MCrypto SDK's start-up (not served): it keeps the configuration path it is given. */
public class MCryptoSDKInit {
    public static String configPath;

    public void init(Context context, AssetManager assets, String cfgPath) {
        configPath = cfgPath;
    }
}

/*
 * Holds one connection profile read from JSON: a target URL, a numeric protocol type, and string
 * parameter and option maps. parseProfile fills these fields in place and returns SUCCESS or the
 * combined error code, recording the specific cause through ErrorCode.setLastError.
 */
package mid.flow;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

import app.log.Logger2;
import com.twca.mid.core.ErrorCode;

public final class ConnectSetup {

    public final HashMap params = new HashMap();

    public HashMap options;

    public int protocolType;

    public String url;

    public ConnectSetup() {
        this.options = null;
        this.protocolType = 0;
        this.url = "";
    }

    public final ErrorCode parseProfile(String config) {
        try {
            JSONObject object = new JSONObject(config);

            // The value is discarded, but getString throws when "name" is absent, so a profile
            // without it fails parsing.
            object.getString("name");

            this.url = object.getString("url");
            this.protocolType = object.getInt("type");

            // A missing "param" object makes get throw, which fails the whole profile.
            Iterator i = ((JSONObject)object.get("param")).keys();

            String key;

            while(i.hasNext()) {
                key = (String)i.next();
                this.params.put(key, ((JSONObject)object.get("param")).getString(key));
            }

            // options stays null unless the profile has an "options" key; TokenFetcher uses that
            // null test to treat protocol type 1 as type 6.
            if (object.has("options")) {
                this.options = new HashMap();

                i = ((JSONObject)object.get("options")).keys();

                while(i.hasNext()) {
                    key = (String)i.next();
                    this.options.put(key, ((JSONObject)object.get("options")).getString(key));
                }
            }
        } catch (Exception e) {
            Logger2.error("parse profile failed: " + e.toString());
            Logger2.error("raw profile: " + config);
            ErrorCode.setLastError(ErrorCode.AAA_PARSE_PROFILE_ERR);
            return ErrorCode.SDK_COMBINED_ERRNO;
        }

        return ErrorCode.SUCCESS;
    }

    @Override
    public final String toString() {
        return "ConnectSetup{" +
                "params=" + params +
                ", protocolType=" + protocolType +
                ", url='" + url + '\'' +
                '}';
    }
}

/*
 * Immutable record of four device descriptors, each mirrored into a second field under another
 * name: birthday copies manufacturer, clauseVer marketName, msisdn codename and rocid model. One
 * constructor takes the values directly, the other reads them from a JSON object.
 */
package mid.flow;

import org.json.JSONException;
import org.json.JSONObject;

public final class MidUserInfo {
    public MidUserInfo(String manufacturer, String marketName, String codename, String model, int variant) {
        this.manufacturer = manufacturer;
        this.marketName = marketName;
        // Variant 1 keeps null codename and model as given
        if (variant == 1) {
            this.codename = codename;
            this.model = model;
        } else {
            this.codename = codename != null ? codename : "";
            this.model = model != null ? model : "";
        }
        this.birthday = this.manufacturer;
        this.clauseVer = this.marketName;
        this.msisdn = this.codename;
        this.rocid = this.model;
    }

    /**
     * Throws JSONException when any of the four keys is missing.
     */
    public MidUserInfo(JSONObject object) throws JSONException {
        this.manufacturer = object.getString("manufacturer");
        this.marketName = object.getString("market_name");
        this.codename = object.getString("codename");
        this.model = object.getString("model");
        this.birthday = this.manufacturer;
        this.clauseVer = this.marketName;
        this.msisdn = this.codename;
        this.rocid = this.model;
    }

    public final String manufacturer;
    public final String marketName;
    public final String codename;
    public final String model;

    public final String birthday;
    public final String clauseVer;
    public final String msisdn;
    public final String rocid;
}

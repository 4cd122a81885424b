/*
 * Holds the Platform string and a nested MIDaOutputParams object, both filled by Gson from the
 * keys named in their annotations. toString prints the nested object through its own toString, so
 * one call shows every field of both.
 */
package gov.alvavo.card.api.entity.twid;

import com.google.gson.annotations.SerializedName;

public class MIDOutputParams {

    @SerializedName("Platform")
    private String platform;

    @SerializedName("MIDaOutputParams")
    private MIDaOutputParams mIDaOutputParams;

    public String getPlatform() {
        return platform;
    }

    public MIDaOutputParams getmIDaOutputParams() {
        return mIDaOutputParams;
    }

    public void setMIDaOutputParams(MIDaOutputParams mIDaOutputParams) {
        this.mIDaOutputParams = mIDaOutputParams;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    @Override
    public String toString() {
        return "MIDOutputParams{" + 
			"platform = '" + platform + '\'' + 
			",mIDaOutputParams = '" + mIDaOutputParams + '\'' + 
			"}";
    }
}

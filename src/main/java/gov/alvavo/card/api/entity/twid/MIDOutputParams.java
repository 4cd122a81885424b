package gov.alvavo.card.api.entity.twid;

import d5.b_2;

/**
 * Holds a platform string and one nested MIDaOutputParams.
 */
public class MIDOutputParams {

    @b_2("Platform")
    private String platform;

    @b_2("MIDaOutputParams")
    private MIDaOutputParams mIDaOutputParams;

    public String getPlatform() {
        return platform;
    }

    /**
     * The getter and setter names differ in case after "get"/"set", so callers must use each
     * spelling exactly.
     */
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

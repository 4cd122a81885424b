package gov.alvavo.card.api.entity.promotion;

import d5.b_2;

/**
 * Wraps a single PromotionImageData together with its own status fields.
 */
public class PromotionImageResponse {
    /**
     * Null until set, and then printed as "null" by toString.
     */
    @b_2("data")
    private PromotionImageData data;

    @b_2("extra")
    private String extra;

    @b_2("name")
    private String name;

    @b_2("reasonPhrase")
    private String reasonPhrase;

    @b_2("status")
    private int status;

    public PromotionImageData getData() {
        return data;
    }

    public String getExtra() {
        return extra;
    }

    public String getName() {
        return name;
    }

    public String getReasonPhrase() {
        return reasonPhrase;
    }

    public int getStatus() {
        return status;
    }

    public void setData(PromotionImageData data) {
        this.data = data;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setReasonPhrase(String reasonPhrase) {
        this.reasonPhrase = reasonPhrase;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * The label here is "CommonResponse", not this class name, so search logs for that text.
     */
    @Override
    public String toString() {
        // The data part embeds PromotionImageData's own toString output.
        return "CommonResponse{" + 
			"reasonPhrase = '" + reasonPhrase + '\'' + 
			",extra = '" + extra + '\'' + 
			",name = '" + name + '\'' + 
			",status = '" + status + '\'' + 
			",data = '" + data + '\'' + 
			"}";
    }
}

/*
 * Gson response envelope holding a return code, a message and generic content; toError packs the
 * code and message into a PayTaipeiError.
 */
package gov.alvavo.card.api.entity.paytaipei;

import com.google.gson.annotations.SerializedName;

public class BasicPayTaipeiResponse<T> {

    @SerializedName("retCode")
    private String retCode;

    @SerializedName("retMSG")
    private String retMSG;

    @SerializedName("content")
    private T content;

    /**
     * Code and message start as empty strings, so they are non-null when the JSON leaves those
     * keys out, because Gson builds the object through this constructor.
     */
    public BasicPayTaipeiResponse() {
        super();
        this.retCode = "";
        this.retMSG = "";
    }

    public final String getRetCode() {
        return this.retCode;
    }

    public final void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public final String getRetMSG() {
        return this.retMSG;
    }

    public final void setRetMSG(String retMSG) {
        this.retMSG = retMSG;
    }

    public final T getContent() {
        return this.content;
    }

    public final void setContent(T content) {
        this.content = content;
    }

    /**
     * Uses the current code and message, whatever their values, so callers decide beforehand
     * whether the response counts as an error.
     */
    public final PayTaipeiError toError() {
        return new PayTaipeiError(this.retCode, this.retMSG);
    }

}

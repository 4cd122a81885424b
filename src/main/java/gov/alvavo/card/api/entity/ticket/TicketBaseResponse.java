/*
 * Carries the Code, Msg and ReturnTime fields of a ticket reply. getResponseStatus joins all three
 * into one readable line in the order msg, returnTime, code.
 */
package gov.alvavo.card.api.entity.ticket;

import com.google.gson.annotations.SerializedName;

public class TicketBaseResponse {
    @SerializedName("Code")
    private final String code;

    @SerializedName("Msg")
    private final String msg;

    @SerializedName("ReturnTime")
    private final String returnTime;

    /**
     * Gson runs this constructor before writing the keys present in the JSON, so an absent key
     * stays "" rather than null. An explicit JSON null still overwrites the field with null.
     */
    public TicketBaseResponse() {
        this.code = "";
        this.msg = "";
        this.returnTime = "";
    }

    public final String getCode() {
        return code;
    }

    public final String getMsg() {
        return msg;
    }

    public final String getResponseStatus() {
        return "Response(msg='" + msg + "', returnTime='" + returnTime + "', code='" + code + "')";
    }

    public final String getReturnTime() {
        return returnTime;
    }
}

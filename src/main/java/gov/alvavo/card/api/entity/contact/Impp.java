/*
 * Describes one instant-messaging handle as a type tag, a protocol tag and a URI, which Gson maps
 * to imppType, imppProtocol and imppUri. Two separate sets of constants supply the values: one for
 * the type field and one for the protocol field.
 */
package gov.alvavo.card.api.entity.contact;

import com.google.gson.annotations.SerializedName;

public class Impp {

    /**
     * Values for the type field, set through setType; none of them is enforced.
     */
    public static final String IMPP_TYPE_BUSINESS    = "business";
    public static final String IMPP_TYPE_HOME        = "home";
    public static final String IMPP_TYPE_MOBILE      = "mobile";
    public static final String IMPP_TYPE_PERSONAL    = "personal";
    public static final String IMPP_TYPE_PREF        = "pref";
    public static final String IMPP_TYPE_WORK        = "work";


    /**
     * Values for the protocol field, set through setProtocol. The strings are sent as written: the
     * YAHOO constant sends ysmgr and the MSN constant sends msnim.
     */
    public static final String IMPP_PROTOCOL_AIM    = "aim";
    public static final String IMPP_PROTOCOL_ICQ    = "icq";
    public static final String IMPP_PROTOCOL_IRC    = "irc";
    public static final String IMPP_PROTOCOL_MSN    = "msnim";
    public static final String IMPP_PROTOCOL_SIP    = "sip";
    public static final String IMPP_PROTOCOL_SKYPE  = "skype";
    public static final String IMPP_PROTOCOL_XMPP   = "xmpp";
    public static final String IMPP_PROTOCOL_YAHOO  = "ysmgr";

    @SerializedName("imppType")
    private String type;

    @SerializedName("imppProtocol")
    private String protocol;

    /**
     * The handle itself. The class stores it unparsed, so nothing checks that it matches the
     * chosen protocol.
     */
    @SerializedName("imppUri")
    private String uri;

    public String getProtocol() {
        return protocol;
    }

    public String getType() {
        return type;
    }

    public String getUri() {
        return uri;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}

/*
 * Pairs an address string with a type tag, which Gson maps to the JSON keys address and
 * addressType.
 */
package gov.alvavo.card.api.entity.contact;

import com.google.gson.annotations.SerializedName;

public class Address {

    /**
     * Suggested values for the type field. Nothing in this class checks the field against them, so
     * any string, null included, is kept as it is.
     */
    public static final String ADDRESS_TYPE_DOM      = "dom";//	國內地址
    public static final String ADDRESS_TYPE_HOME     = "home";//	住家地址
    public static final String ADDRESS_TYPE_NTL      = "intl";//	國際地址
    public static final String ADDRESS_TYPE_PARCEL   = "parcel";//	包裹地址
    public static final String ADDRESS_TYPE_POSTAL   = "postal";//	郵寄地址
    public static final String ADDRESS_TYPE_PREF     = "pref";//	優先的地址
    public static final String ADDRESS_TYPE_WORK     = "work";//	工作地址

    @SerializedName("address")
    private String address;
    /**
     * The Java field is named type but the JSON key is addressType, so renaming the field does not
     * change the wire format.
     */
    @SerializedName("addressType")
    private String type;

    public String getAddress() {
        return address;
    }

    public String getType() {
        return type;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setType(String type) {
        this.type = type;
    }
}

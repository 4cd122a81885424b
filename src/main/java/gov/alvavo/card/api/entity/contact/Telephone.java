/*
 * Pairs a phone number with a type tag, which Gson maps to telephone and telephoneType, and gives
 * a readable toString for logs. The number is kept as a string, so leading zeros, plus signs and
 * separators pass through unchanged.
 */
package gov.alvavo.card.api.entity.contact;

import com.google.gson.annotations.SerializedName;

public class Telephone {

    /**
     * Values for the type field. Each constant's value is the lowercase form of its name suffix,
     * and MODEM and VOICE carry no description. The class never checks the field against this
     * list.
     */
    public static final String TELEPHONE_TYPE_BBS            = "bbs";//展示板系統電話號碼
    public static final String TELEPHONE_TYPE_CAR            = "car";//車用電話號碼
    public static final String TELEPHONE_TYPE_CELL           = "cell";//行動電話號碼
    public static final String TELEPHONE_TYPE_FAX            = "fax";//電傳號碼
    public static final String TELEPHONE_TYPE_HOME           = "home";//住家電話號碼
    public static final String TELEPHONE_TYPE_ISDN           = "isdn";//ISDN 電話號碼
    public static final String TELEPHONE_TYPE_MODEM          = "modem";
    public static final String TELEPHONE_TYPE_MSG            = "msg";//訊息常用電話號碼
    public static final String TELEPHONE_TYPE_PAGER          = "pager";//呼叫器電話號碼
    public static final String TELEPHONE_TYPE_PCS            = "pcs";//個人通訊服務電話
    public static final String TELEPHONE_TYPE_PREF           = "pref";//電話號碼
    public static final String TELEPHONE_TYPE_TEXT           = "text";//簡訊電話號碼
    public static final String TELEPHONE_TYPE_TEXTPHONE      = "textphone";//聽覺損傷電話號碼
    public static final String TELEPHONE_TYPE_VIDEO          = "video";//視頻會議電話號碼
    public static final String TELEPHONE_TYPE_VOICE          = "voice";
    public static final String TELEPHONE_TYPE_WORK           = "work";//工作電話號碼


    /**
     * Declared before the number, which is also the order toString prints them in.
     */
    @SerializedName("telephoneType")
    private String type;

    @SerializedName("telephone")
    private String telephone;

    public String getTelephone() {
        return telephone;
    }

    public String getType() {
        return type;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString(){
        // Uses the JSON key names as labels, so a type of cell and a number of 12345 log as
        // Telephone [telephoneType=cell, telephone=12345], which reads like the wire data; a null
        // field prints as null.
        return
                "Telephone [telephoneType=" + type + ", telephone=" + telephone + "]";
    }
}

/*
 * Pairs an email address with a type tag, which Gson maps to the JSON keys email and emailType.
 * The constants list the lowercase tag values the type field is meant to carry, but the setter and
 * Gson accept any string.
 */
package gov.alvavo.card.api.entity.contact;

import com.google.gson.annotations.SerializedName;

public class Email {

    /**
     * The string value, not the constant name, is what goes into emailType. The values home, work
     * and pref also appear in the other contact classes of this package, so one tag can be shared
     * across address, email, IM and phone entries.
     */
    public static final String EMAIL_TYPE_AOL           = "aol";             //美國線上 專屬郵件地址
    public static final String EMAIL_TYPE_APPLELINK     = "applelink";  //蘋果電腦 專屬郵件地址
    public static final String EMAIL_TYPE_ATTMAIL       = "attmail";        //電訊 專屬郵件地址
    public static final String EMAIL_TYPE_CIS           = "cis";             //CompuServe 專屬郵件地址
    public static final String EMAIL_TYPE_EWORLD        = "eworld";         //美國線上的蘋果電腦 專屬郵件地址
    public static final String EMAIL_TYPE_HOME          = "home";          //住家電子郵件地址
    public static final String EMAIL_TYPE_IBMMAIL       = "ibmmail";         //IBM 專屬郵件地址
    public static final String EMAIL_TYPE_INTERNET      = "internet";        //網路專屬郵件地址
    public static final String EMAIL_TYPE_MCIMAIL       = "mcimail";         //MCI 專屬郵件地址
    public static final String EMAIL_TYPE_POWERSHARE    = "powershare";         //Powershare 專屬郵件地址
    public static final String EMAIL_TYPE_PREF          = "pref";         //偏好之電子郵件地址
    public static final String EMAIL_TYPE_PRODIGY       = "prodigy";         //Prodigy 專屬郵件地址
    public static final String EMAIL_TYPE_TLX           = "tlx";         //電傳專屬郵件地址
    public static final String EMAIL_TYPE_WORK          = "work";         //工作電子郵件地址
    public static final String EMAIL_TYPE_X400          = "x400";         //X.400 專屬郵件地址


    @SerializedName("email")
    private String email;

    /**
     * Field named type with JSON key emailType; a JSON document without that key leaves it null.
     */
    @SerializedName("emailType")
    private String type;

    public String getEmail() {
        return email;
    }

    public String getType() {
        return type;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setType(String type) {
        this.type = type;
    }
}

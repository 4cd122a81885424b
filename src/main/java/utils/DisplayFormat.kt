/*
 * Masks a phone number, email, ID number or name for display by passing each to
 * PersonalInfoMasker, and each one accepts null.
 */
package utils

import common.PersonalInfoMasker

object DisplayFormat {
    @JvmStatic fun formatPhone(phone: String?): String = PersonalInfoMasker.maskPhone(phone)
    @JvmStatic fun formatEmail(email: String?): String = PersonalInfoMasker.maskEmail(email)
    @JvmStatic fun formatIdNo(idNo: String?): String = PersonalInfoMasker.maskIdNo(idNo)
    @JvmStatic fun formatName(name: String?): String = PersonalInfoMasker.maskName(name)
}

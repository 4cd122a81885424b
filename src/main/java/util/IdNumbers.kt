package util

import core.PersonalDataFormatter

/** The ID number as shown on the digital pass, masked like the card screens. */
fun String.maskIdNumber(): String = PersonalDataFormatter.maskIdNo(this)

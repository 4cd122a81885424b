package model

/** Who the reported polluter is, with the code the 1999 form sends for it. */
enum class PolluterType(val code: Int) {
    UNKNOWN(0),
    PERSON(1),
    COMPANY(2)
}

package t

class r_2 {
    var a: String? = null
    var b: String? = null
    var c: String? = null

    fun a(): Triple<String?, String?, String?> = Triple(a, b, c)
}

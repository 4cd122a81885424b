// Stand-in for a library callback that hands on six strings.
package standin

interface StringsCallback {
    fun f(s: String, s2: String, s3: String, s4: String, s5: String, s6: String)
}

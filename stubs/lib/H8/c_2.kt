// Stand-in for a library callback that hands on six strings.
package H8

interface c_2 {
    fun f(s: String, s2: String, s3: String, s4: String, s5: String, s6: String)
}

// Stand-in for Play services' typed Task (a finished task carrying a T).
package r3

class r_2<T>(value: T?, error: Exception?) : i_2(value, error)

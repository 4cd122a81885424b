// Stand-in for firebase-components' Component: f is its factory.
package j4

class b_2<T>(@JvmField val f: d_2)

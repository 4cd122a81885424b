// Stand-in for androidx.loader's LoaderManagerImpl.LoaderInfo (package-private): one loader, its observer, its data and its observer count.
package androidx.loader.app

class LoaderInfoRecord(@JvmField val l: Loader, @JvmField val n: Observer?) {
    @JvmField var c_3 = 0
    @JvmField var value: Any? = null
    fun d(): Any? = value

    class Loader {
        @JvmField var a: Any? = null
        @JvmField var b = false
        @JvmField var c = false
        @JvmField var d = false
        @JvmField var e = false
        @JvmField var g: Any? = null
        @JvmField var h: Any? = null
    }

    class Observer {
        @JvmField var b = false
    }
}

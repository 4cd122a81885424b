// Stand-in for the Queue-it SDK's delayed retry: runs the provider's request again.
package t8

class d_2(private val provider: e_2, private val kind: Int) : Runnable {
    override fun run() {
        provider.retry()
    }
}

// Stand-in for androidx.fragment's special-effects AnimationInfo (internal): completes its operation's effect.
package effects

open class AnimationInfo(@JvmField val onComplete: Runnable?) {
    @JvmField var completed = false

    fun complete() {
        if (!completed) {
            completed = true
            onComplete?.run()
        }
    }
}

// Stand-in for play-services' DynamiteModule.VersionPolicy.SelectionResult (shrunk): local and remote versions and the choice.
package support

class SelectionResult {
    @JvmField var exact = 0
    @JvmField var approx = 0
    @JvmField var order = 0
}

// Stand-in for play-services-measurement's flag table (y_2): the persisted-bundle array flag, answering its default.
package app.dispatch10

object y_2 {
    @JvmField
    val Q0 = FlagDefinitions.Flag(false)
}

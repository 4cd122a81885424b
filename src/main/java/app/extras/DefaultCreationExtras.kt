/*
 * The private constructor makes instance the only object of this class.
 */
package app.extras

class DefaultCreationExtras private constructor() : CreationExtras() {
    companion object {
        @JvmField val instance: CreationExtras = DefaultCreationExtras()
    }
}

package app.extras

/**
 * A [CreationExtras] that starts with a copy of the entries of another one.
 *
 * @param initialExtras the extras whose entries are copied
 */
class CreationExtrasCopy(initialExtras: CreationExtras) : CreationExtras() {

    constructor() : this(DefaultCreationExtras.instance)

    /**
     * Entries are copied once. Later changes to the source are not reflected here.
     */
    init {
        super.extras.putAll(initialExtras.extras)
    }
}

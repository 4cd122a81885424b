package store

/**
 * Marker interface with no members; implementers share only the type.
 */
interface StoreProvider

package functional

/** Marks a callback that does nothing with what it gets. */
interface EmptyAction

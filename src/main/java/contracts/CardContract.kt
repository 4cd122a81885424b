package contracts

/** The card tab as its presenter sees it. */
interface CardContract

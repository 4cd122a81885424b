package events

/**
 * Empty marker interface that declares no members.
 */
interface EventListener

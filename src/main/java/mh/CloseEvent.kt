package mh

/** Asks the open payment screens to close. */
class CloseEvent

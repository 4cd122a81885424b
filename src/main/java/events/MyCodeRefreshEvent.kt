package events

/** Posted after a check-in record is stored or updated, so the records list reloads. */
class MyCodeRefreshEvent

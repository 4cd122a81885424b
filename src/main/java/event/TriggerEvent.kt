package event

/** Bus event that makes the home tab open its configured web page (HomepageResultConsumer kind 1). */
class TriggerEvent

/*
 * Empty marker event; receivers react to its type alone.
 */
package events

class FeatureEvent

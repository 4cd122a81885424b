/*
 * Empty marker event with no payload; its type alone carries meaning.
 */
package event

class GraphicLoginClearedEvent

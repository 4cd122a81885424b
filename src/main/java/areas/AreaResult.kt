/*
 * An empty class with no state or members.
 */
package areas

class AreaResult

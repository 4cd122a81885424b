// Stand-in for the holder of a capture controller.
package app.holder

class ControllerHolder(@JvmField val controller: Any?)

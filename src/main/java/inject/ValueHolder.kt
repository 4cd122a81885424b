package inject

class ValueHolder(@JvmField val value: Any?)

// Stand-in for a module that holds its configuration.
package modules

class ModuleHolder(@JvmField val config: Any?)

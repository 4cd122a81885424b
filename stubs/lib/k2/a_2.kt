// Stand-in for AppUpdater's update record (com.github.javiersantos AppUpdater, not served): a is the latest version.
package k2

class a_2(@JvmField val a: String?)

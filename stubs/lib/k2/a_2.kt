// AppUpdater's update record (com.github.javiersantos AppUpdater, not served): versions.UpdateInfo, whose a is the latest version.
package k2

typealias a_2 = versions.UpdateInfo

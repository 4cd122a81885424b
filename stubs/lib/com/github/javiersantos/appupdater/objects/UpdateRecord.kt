// Stand-in for AppUpdater's update record (com.github.javiersantos AppUpdater, not served): a is the latest version.
package com.github.javiersantos.appupdater.objects

class UpdateRecord(@JvmField val a: String?)

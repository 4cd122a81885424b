// AppUpdater's update record (com.github.javiersantos AppUpdater, not served): versions.UpdateInfo, whose a is the latest version.
package com.github.javiersantos.appupdater.objects

typealias UpdateRecord = versions.UpdateInfo

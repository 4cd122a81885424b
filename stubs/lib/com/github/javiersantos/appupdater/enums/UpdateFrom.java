// Stand-in for AppUpdater's update sources (com.github.javiersantos:AppUpdater, not served).
package com.github.javiersantos.appupdater.enums;

public enum UpdateFrom {
    GOOGLE_PLAY, GITHUB, XML, JSON
}

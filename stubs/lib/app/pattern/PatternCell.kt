// The pattern lock view's dot under the name its callers use.
package app.pattern

typealias PatternCell = com.andrognito.patternlockview.PatternLockView.Dot

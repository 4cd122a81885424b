// Stand-in for the networking library's delivered-result holder (obfuscated, not served): b is the parsed value.
package com.google.common.base

class a_2(@JvmField val b: Any?)

// Stand-in for the networking library's delivered-result holder (obfuscated, not served): b is the parsed value.
package com.google.common.base

class DeliveredResult(@JvmField val b: Any?)

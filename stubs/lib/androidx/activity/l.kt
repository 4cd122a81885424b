// androidx activity's ComponentActivity under the obfuscated name its callers use (l).
package androidx.activity

typealias l = ComponentActivity

// material's BottomNavigationView under the name its callers use.
package navbar

typealias NavBar = com.google.android.material.bottomnavigation.BottomNavigationView

package location.permission

import app.home.ui.BaseActivityFragment

/** Base of the fragments that ask for the location (the fragment side of LocationPermissionActivity). */
abstract class LocationPermissionFragment : BaseActivityFragment()

// Stand-in for a Play services internal: a remote service interface.
package gmscommon

import android.os.IInterface

interface RemoteInterface : IInterface

package dynamic

import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper

/** An object handed across the Maps boundary, wrapped the Play services way. */
class Wrapper(val wrapped: Any?) : IObjectWrapper by ObjectWrapper.wrap(wrapped)

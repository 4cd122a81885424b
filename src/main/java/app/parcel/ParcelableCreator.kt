package app.parcel

import android.os.Parcel
import android.os.Parcelable

/** A Parcelable.Creator that reads each object with the given constructor from a Parcel. */
inline fun <reified T : Any> parcelableCreator(crossinline create: (Parcel) -> T): Parcelable.Creator<T> =
    object : Parcelable.Creator<T> {
        override fun createFromParcel(source: Parcel): T = create(source)
        override fun newArray(size: Int): Array<T?> = arrayOfNulls(size)
    }

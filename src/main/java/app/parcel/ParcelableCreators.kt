package app.parcel

import android.os.Parcel
import android.os.Parcelable

/** A Parcelable.Creator that reads each value with the given constructor. */
inline fun <reified T> parcelableCreator(crossinline create: (Parcel) -> T): Parcelable.Creator<T> =
    object : Parcelable.Creator<T> {
        override fun createFromParcel(source: Parcel): T = create(source)

        override fun newArray(size: Int): Array<T?> = arrayOfNulls<T>(size)
    }

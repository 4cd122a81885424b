package category

import android.os.Parcel
import android.os.Parcelable

/** One choice of an area or category picker: id, shown name, its kind, whether it is chosen and whether it is a sub item. */
data class CategoryItem(
    @JvmField val id: String,
    @JvmField val name: String,
    @JvmField val type: Int,
    @JvmField var isSelected: Boolean = false,
    @JvmField val isSubItem: Boolean = false,
) : Parcelable {
    /** Java callers' form: bit 3 of mask leaves isSelected at its default, bit 4 isSubItem. */
    constructor(id: String, name: String, type: Int, selected: Boolean, subItem: Boolean, mask: Int) :
        this(id, name, type, mask and 8 == 0 && selected, mask and 16 == 0 && subItem)

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeInt(type)
        dest.writeInt(if (isSelected) 1 else 0)
        dest.writeInt(if (isSubItem) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<CategoryItem> {
        override fun createFromParcel(parcel: Parcel) =
            CategoryItem(parcel.readString()!!, parcel.readString()!!, parcel.readInt(), parcel.readInt() != 0, parcel.readInt() != 0)

        override fun newArray(size: Int) = arrayOfNulls<CategoryItem>(size)
    }
    val isMainArea get() = !isSubItem
}

/*
 * A story entry that Android can pass between components as a Parcelable. writeToParcel flattens
 * its five fields and the CREATOR companion rebuilds an instance from them.
 */
package com.velvania.shopper.model

import android.os.Parcel
import android.os.Parcelable

data class StoryItem(
    val name: String? = null,
    val type: String? = null,
    val type_id: String? = null,
    val image: String? = null,
    val currentPosition: Int = 0
):Parcelable {
    /**
     * Returns null when image is null; otherwise the check is case-sensitive, so "a.mp4" gives
     * true but "a.MP4" gives false.
     */
    fun isVideo(): Boolean? = image?.endsWith(".mp4")

    companion object CREATOR : Parcelable.Creator<StoryItem> {
        override fun createFromParcel(parcel: Parcel): StoryItem {
            return StoryItem(
                name = parcel.readString(),
                type = parcel.readString(),
                type_id = parcel.readString(),
                image = parcel.readString(),
                currentPosition = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<StoryItem?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        // Zero reports that the parcel holds no file descriptors.
        return 0;
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writes must follow createFromParcel's read order (four strings, then the int), or values
        // land in the wrong fields.
        out.writeString(name)
        out.writeString(type)
        out.writeString(type_id)
        out.writeString(image)
        out.writeInt(currentPosition)

    }
}

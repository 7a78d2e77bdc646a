/*
 * Describes one wallpaper with its links, brand, tags and premium flag, and makes it Parcelable.
 * writeToParcel writes the fields in a fixed order, and the Parcel constructor, called through
 * CREATOR, reads them back in that same order.
 */
package com.prideza.miglobalthemes.model

import android.os.Parcel
import android.os.Parcelable

class WallpapersWorld(id: Int = 0, name: String? = null, resolution: String? = null, downloadLink: String? = null, previewLink: String? = null, brand: String? = null, tags: String? = null, premium: Boolean = false
) : Parcelable {
    var Id: Int = id
    var Name: String? = name
    var Resolution: String? = resolution
    var DownloadLink: String? = downloadLink
    var PreviewLink: String? = previewLink
    var Brand: String? = brand
    var Tags: String? = tags
    var Premium: Boolean = premium

    /**
     * Passes the reads straight into the primary constructor. Kotlin evaluates the arguments left
     * to right, so the reads line up with the writes in writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte()
    ) {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(Id)
        dest.writeString(Name)
        dest.writeString(Resolution)
        dest.writeString(DownloadLink)
        dest.writeString(PreviewLink)
        dest.writeString(Brand)
        dest.writeString(Tags)
        // Writes true as 1 and false as 0, so the constructor above gets back the same flag.
        dest.writeByte(if (Premium) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0;
    }

    /**
     * Android uses this companion object, named CREATOR, to rebuild WallpapersWorld objects from a
     * Parcel.
     */
    companion object CREATOR : Parcelable.Creator<WallpapersWorld> {
        override fun createFromParcel(parcel: Parcel): WallpapersWorld {
            return WallpapersWorld(parcel)
        }

        override fun newArray(size: Int): Array<WallpapersWorld?> {
            return arrayOfNulls(size);
        }
    }


}

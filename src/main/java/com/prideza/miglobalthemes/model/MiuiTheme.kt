/*
 * Carries one theme's id and text fields and lets Android pass it between components as a
 * Parcelable. writeToParcel flattens the fields, and the Parcel constructor, reached through
 * CREATOR, rebuilds them in the same order.
 */
package com.prideza.miglobalthemes.model

import android.os.Parcel
import android.os.Parcelable

class MiuiTheme(
    var Id: Int = 0,
    var Version: String? = null,
    var Name: String? = null,
    var Author: String? = null,
    var Link: String? = null,
    var CoverImage: String? = null,
    var FileName: String? = null,
    var PreviewsImage: String? = null,
    var OfficialLink: String? = null
) : Parcelable{
    /**
     * Starts from the all-default primary constructor, then reads the fields in exactly the order
     * writeToParcel writes them. Reordering either side would shift every later value into the
     * wrong field.
     */
    constructor(parcel: Parcel) : this() {
        Id = parcel.readInt()
        Version = parcel.readString()
        Name = parcel.readString()
        Author = parcel.readString()
        Link = parcel.readString()
        CoverImage = parcel.readString()
        FileName = parcel.readString()
        PreviewsImage = parcel.readString()
        OfficialLink = parcel.readString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(Id)
        dest.writeString(Version)
        dest.writeString(Name)
        dest.writeString(Author)
        dest.writeString(Link)
        dest.writeString(CoverImage)
        dest.writeString(FileName)
        dest.writeString(PreviewsImage)
        dest.writeString(OfficialLink)
    }

    override fun describeContents(): Int {
        return 0;
    }

   /**
    * Android finds the companion object named CREATOR by that name when it rebuilds MiuiTheme
    * objects from a Parcel.
    */
   companion object CREATOR : Parcelable.Creator<MiuiTheme> {
        override fun createFromParcel(parcel: Parcel): MiuiTheme {
            return MiuiTheme(parcel)
        }

        /**
         * Returns size empty slots, for example newArray(3) gives [null, null, null].
         */
        override fun newArray(size: Int): Array<MiuiTheme?> {
            return arrayOfNulls(size);
        }
    }


}

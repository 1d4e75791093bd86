/*
 * A media item (id, content Uri, path, name, size, MIME type, optional width and height, date, two
 * flags, duration, optional artist) that Android can pass between components through a Parcel.
 * writeToParcel and CREATOR.createFromParcel handle the fields in one fixed order, so any change
 * to one must be matched in the other.
 */
package ralbenix.remote.tv.rokutvremote.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class Media(
        val id: Long,
        val uri: Uri,
        val path: String,
        val name: String,
        val size: String,
        val mimeType:String,
        val width: String?,
        val height: String?,
        val date: String,
        val favorite:Boolean =false,
        val trashed :Boolean=false,
        val duration:String ="",
        val artist:String?=null
):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The fields must be written in the same order that createFromParcel reads them. The two
     * booleans are written as 1 or 0, and the reader turns them back with != 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeParcelable(uri, flags)
        out.writeString(path)
        out.writeString(name)
        out.writeString(size)
        out.writeString(mimeType)
        out.writeString(width)
        out.writeString(height)
        out.writeString(date)
        out.writeInt(if(favorite) 1 else 0)
        out.writeInt(if(trashed) 1 else 0)
        out.writeString(duration)
        out.writeString(artist)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Media> = object : Parcelable.Creator<Media> {
            override fun createFromParcel(parcel: Parcel): Media {
                // Reads the fields back in write order. The non-null strings and the Uri use !!,
                // so a null there throws, while width, height and artist may stay null.
                return Media(
                    parcel.readLong(), parcel.readParcelable(Media::class.java.classLoader)!!,
                    parcel.readString()!!, parcel.readString()!!,
                    parcel.readString()!!, parcel.readString()!!, parcel.readString(),
                    parcel.readString(), parcel.readString()!!, parcel.readInt() != 0,
                    parcel.readInt() != 0, parcel.readString()!!, parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Media?> {
                return arrayOfNulls(size)
            }
        }
    }
}

/*
 * A PDF file record (content Uri, path, name, size and last-modified time) that can be sent
 * through a Parcel. writeToParcel and createFromParcel must keep the same field order.
 */
package ralbenix.remote.tv.rokutvremote.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class Pdf(
        val uri: Uri,
        val path: String,
        val name: String,
        val size: Long,
        val lastModified:Long
):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(uri,flags)
        out.writeString(path)
        out.writeString(name)
        out.writeLong(size)
        out.writeLong(lastModified)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Pdf> = object : Parcelable.Creator<Pdf> {
            // Reads in write order: Uri, path, name, then size and lastModified as longs. A null
            // Uri or string throws on !!.
            override fun createFromParcel(parcel: Parcel): Pdf {
                return Pdf(
                    parcel.readParcelable(Pdf::class.java.classLoader)!!, parcel.readString()!!,
                    parcel.readString()!!, parcel.readLong(), parcel.readLong()
                )
            }

            override fun newArray(size: Int): Array<Pdf?> {
                return arrayOfNulls(size)
            }
        }
    }
}

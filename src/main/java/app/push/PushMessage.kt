package app.push

import android.os.Parcel
import android.os.Parcelable

/**
 * A message of the message centre, as the backend sends it (Gson) and as a push carries it.
 * status 1 means read; time is the backend's display text.
 */
class PushMessage(
    var id: String? = null,
    var title: String? = null,
    var content: String? = null,
    var time: String? = null,
    var status: Int = 0
) : Parcelable {

    val isRead: Boolean
        get() = status == 1

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(content)
        dest.writeString(time)
        dest.writeInt(status)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PushMessage> {
            override fun createFromParcel(source: Parcel) =
                PushMessage(source.readString(), source.readString(), source.readString(), source.readString(), source.readInt())

            override fun newArray(size: Int) = arrayOfNulls<PushMessage>(size)
        }
    }
}

/*
 * Holds one audio entry of a course and passes it between Android components as a Parcelable.
 * writeToParcel writes the fourteen fields in declaration order, and Creator.createFromParcel
 * reads them back in that same order through the primary constructor, so the two lists must change
 * together.
 */
package com.dorrotor.base_lib.net.seriescourse.neweducation

import android.os.Parcel
import android.os.Parcelable

data class AudioItem(
    var courseId: Long = 0L, //课程id
    var contentId: String = "", //内容id
    var detailId: String = "", //详情id
    var duration: Double = 0.0, //时长
    var frontCoverUrl: String = "", //封面图
    var relaId: Long = 0L, //关联id
    var sourceId: Long = 0L, //来源id
    var subtTitle: String = "", //副标题
    var title: String = "", //标题
    var type: Int = 1, //内容类型
    var tagName: String = "", //标签名
    var isPublishingWorks: Boolean = false, //是否为投稿作品
    var sourceType: Int = 0, //来源类型
    var sortValue: Int = 0, //排序值
) : Parcelable {

    // 无参构造的内容类型为 0，而非参数默认值 1
    constructor() : this(type = 0)

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This write order is the parcel format; any added, removed or reordered field must be
     * mirrored in createFromParcel, or every later read shifts.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(courseId)
        parcel.writeString(contentId)
        parcel.writeString(detailId)
        parcel.writeDouble(duration)
        parcel.writeString(frontCoverUrl)
        parcel.writeLong(relaId)
        parcel.writeLong(sourceId)
        parcel.writeString(subtTitle)
        parcel.writeString(title)
        parcel.writeInt(type)
        parcel.writeString(tagName)
        // The Boolean travels as an Int, and the read side treats any nonzero value as true.
        parcel.writeInt(if (isPublishingWorks) 1 else 0)
        parcel.writeInt(sourceType)
        parcel.writeInt(sortValue)
    }

    class Creator : Parcelable.Creator<AudioItem> {
        override fun createFromParcel(parcel: Parcel): AudioItem {
            return AudioItem(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<AudioItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AudioItem> = Creator()
    }
}

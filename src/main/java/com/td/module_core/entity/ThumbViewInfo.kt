/*
 * Holds an image URL, its on-screen bounds and an optional video URL for the preview library's
 * IThumbViewInfo, and makes them Parcelable so they can travel between components. writeToParcel
 * and the Parcel constructor must keep the same field order (url, bounds, videoUrl), because
 * parcels are read back by position, not by name. The getters replace a null url or bounds with an
 * empty string or an empty Rect, so callers never see null there.
 */
package com.td.module_core.entity

import android.graphics.Rect
import android.os.Parcel
import android.os.Parcelable

import com.previewlibrary.enitity.IThumbViewInfo

class ThumbViewInfo : IThumbViewInfo {
    private var url: String? = ""
    private var mBounds: Rect? = Rect()
    /**
     * Nothing in this class sets it except the Parcel constructor, so an instance built with the
     * empty constructor reports null.
     */
    private var videoUrl: String? = null
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeParcelable(mBounds, flags)
        parcel.writeString(videoUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun getUrl(): String {
        return url ?: ""
    }

    fun setUrl(url: String) {
        this.url = url
    }

    fun setMBounds(rect: Rect) {
        this.mBounds = rect
    }

    override fun getVideoUrl(): String? {
        return videoUrl
    }

    override fun getBounds(): Rect {
        return mBounds ?: Rect()
    }

    constructor() {}
    constructor(parcel: Parcel) {
        url = parcel.readString()
        // A null Rect written by writeToParcel reads back as null here, which getBounds then turns
        // into an empty Rect.
        mBounds = parcel.readParcelable(Rect::class.java.classLoader)
        videoUrl = parcel.readString()
    }

    /**
     * Android's Parcelable machinery looks up this object by the name CREATOR to rebuild instances
     * and arrays.
     */
    companion object CREATOR : Parcelable.Creator<ThumbViewInfo> {
        override fun createFromParcel(parcel: Parcel): ThumbViewInfo {
            return ThumbViewInfo(parcel)
        }

        override fun newArray(size: Int): Array<ThumbViewInfo?> {
            return arrayOfNulls(size)
        }
    }
}

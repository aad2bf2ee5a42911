/*
 * Carries three integer values (title, content, image) and passes them between Android components
 * as a Parcelable, with equality and hashing comparing all three; title and content default to -1,
 * image to 0.
 */
package com.draberix.flashlight.torchonapp.ledlight.nightlightapp.data.model

import android.os.Parcel
import android.os.Parcelable

class IntroModel(val title: Int = -1, val content: Int = -1, val image: Int = 0) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IntroModel) return false

        if (title != other.title) return false
        if (content != other.content) return false
        if (image != other.image) return false

        return true
    }

    /**
     * Folds the fields with multiplier 31, so equal models hash equally; for example title=1,
     * content=2, image=3 gives (1*31+2)*31+3 = 1026.
     */
    override fun hashCode(): Int {
        var result = title
        result = 31 * result + content
        result = 31 * result + image
        return result
    }

    override fun toString(): String {
        return "IntroModel(title=$title, content=$content, image=$image)"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes title, content, image in the same order createFromParcel reads them back; reordering
     * either side would swap fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(title)
        parcel.writeInt(content)
        parcel.writeInt(image)
    }

    companion object CREATOR : Parcelable.Creator<IntroModel> {
        override fun createFromParcel(parcel: Parcel): IntroModel {
            return IntroModel(parcel.readInt(), parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<IntroModel?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Holds a language's display name, code and a mutable active flag, and passes it between
 * components as a Parcelable. Equality and hashing cover all three fields, so flipping active on
 * an instance changes its hashCode and makes it unequal to a model that differs only in that flag.
 */
package com.draberix.flashlight.torchonapp.ledlight.nightlightapp.data.model

import android.os.Parcel
import android.os.Parcelable

class LanguageModel(val name: String, val code: String, var active: Boolean) :
        Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LanguageModel) return false

        if (name != other.name) return false
        if (code != other.code) return false
        if (active != other.active) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + code.hashCode()
        result = 31 * result + (if (active) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "LanguageModel(name=$name, code=$code, active=$active)"
    }

    /**
     * The flag is written as an int, 1 for true and 0 for false, and createFromParcel treats any
     * non-zero value as true.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(code)
        parcel.writeInt(if (active) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<LanguageModel> {
        override fun createFromParcel(parcel: Parcel): LanguageModel {
            // The !! throws if a string slot reads back as null; writeToParcel only writes the
            // non-null name and code.
            return LanguageModel(parcel.readString()!!, parcel.readString()!!, parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<LanguageModel?> {
            return arrayOfNulls(size)
        }
    }
}

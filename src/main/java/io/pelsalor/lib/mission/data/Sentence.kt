/*
 * Models a text with an optional speaker and speakerKey, a Category and a creation time, and makes
 * it Parcelable and sortable by creation time. Category writes itself as its enum name and is read
 * back with valueOf, so renaming a constant breaks reading any parcel that carries the old name.
 */
package io.pelsalor.lib.mission.data

import android.os.Parcel
import android.os.Parcelable
import java.util.UUID

data class Sentence(
        val id: String = createId(),
        val text: String,
        val speaker: String? = null,
        val speakerKey: String? = null,
        val category: Category,
        val createdAt: Long = System.currentTimeMillis()
) : Parcelable, Comparable<Sentence> {


    enum class Category : Parcelable {
        QUOTE, AFFIRMATION, MY_SENTENCE, SYSTEM;

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Category> = Creator()
        }

        class Creator : Parcelable.Creator<Category> {
            override fun createFromParcel(parcel: Parcel): Category {
                // valueOf throws IllegalArgumentException on a name that is not one of the four
                // constants, and readString()!! throws on null.
                return Category.valueOf(parcel.readString()!!)

            }

            override fun newArray(size: Int): Array<Category?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(text)
        // speaker and speakerKey may be null. writeString accepts null and readString returns it,
        // so Creator reads these two without !!.
        dest.writeString(speaker)
        dest.writeString(speakerKey)
        // Category writes its name string straight into this Parcel, so Creator reads it in place
        // through Category.CREATOR at the same position.
        category.writeToParcel(dest, flags)
        dest.writeLong(createdAt)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Orders by createdAt only. For example, 1000 against 2000 gives -1, and equal timestamps give
     * 0 even when text or id differ.
     */
    override fun compareTo(other: Sentence): Int {
        return when {
            createdAt < other.createdAt -> -1
            createdAt == other.createdAt -> 0
            else -> 1
        }
    }

    companion object {
        fun createId() = UUID.randomUUID().toString()

        @JvmField
        val CREATOR: Parcelable.Creator<Sentence> = Creator()
    }

    class Creator : Parcelable.Creator<Sentence> {
        override fun createFromParcel(parcel: Parcel): Sentence {
            return Sentence(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    Category.CREATOR.createFromParcel(parcel),
                    parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<Sentence?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Commands the project menu hands back to its caller, made Parcelable so they can travel inside a
 * Bundle or result. Each subclass writes its fields to a Parcel, and its CREATOR reads them back
 * in the same order. equals, hashCode and toString are written by hand to give value semantics
 * like a data class.
 */
package app.project.menu

import android.os.Parcel
import android.os.Parcelable

sealed class ProjectMenuCommand : Parcelable {
    class Duplicate(val projectId: String, val projectName: String) : ProjectMenuCommand() {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Two Duplicate commands are equal only when both projectId and projectName match.
         * Reference equality short-cuts the check.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) { return true }
            if (other !is Duplicate) { return false }
            if (projectId != other.projectId) { return false }
            if (projectName != other.projectName) { return false }
            return true
        }

        override fun hashCode(): Int {
            var result = projectId.hashCode()
            // Combines the two hashes as 31 * hash(projectId) + hash(projectName), so commands
            // that are equal also hash alike.
            result = 31 * result + projectName.hashCode()
            return result
        }

        override fun toString(): String {
            return "Duplicate(projectId=$projectId, projectName=$projectName)"
        }

        /**
         * The field order here must match createFromParcel: projectId first, then projectName.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(projectId)
            out.writeString(projectName)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Duplicate> {
                override fun createFromParcel(source: Parcel): Duplicate {
                    // The two reads follow the write order. A null string in the parcel makes the
                    // !! throw NullPointerException.
                    return Duplicate(source.readString()!!, source.readString()!!)
                }

                override fun newArray(size: Int): Array<Duplicate?> {
                    return arrayOfNulls(size)
                }

            }
        }
    }

    class Delete(val projectId: String) : ProjectMenuCommand() {
        override fun describeContents(): Int {
            return 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) { return true }
            if (other !is Delete) { return false }

            if (projectId != other.projectId) { return false }
            return true
        }

        override fun hashCode(): Int {
            return projectId.hashCode()
        }

        override fun toString(): String {
            return "Delete(projectId=$projectId)"
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(projectId)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Delete> {
                override fun createFromParcel(source: Parcel): Delete {
                    return Delete(source.readString()!!)
                }

                override fun newArray(size: Int): Array<Delete?> {
                    return arrayOfNulls(size)
                }

            }
        }
    }
}

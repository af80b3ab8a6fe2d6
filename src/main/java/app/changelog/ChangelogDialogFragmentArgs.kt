/*
 * Rebuilds the changelog dialog's navigation argument from a Bundle. fromBundle runs three checks
 * in order: the key exists, ChangelogTrigger can be stored in a Bundle at all, and the stored
 * value is not null. It throws on the first check that fails, and only then builds the args
 * object.
 */
package app.changelog

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dormevan.splice.domain.logging.ChangelogTrigger
import java.io.Serializable

/**
 * Navigation arguments of the changelog dialog.
 */
data class ChangelogDialogFragmentArgs(
    val changelogTrigger: ChangelogTrigger
    ) : NavArgs {

    @Suppress("UNCHECKED_CAST")
    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): ChangelogDialogFragmentArgs {
            // The class loader is set first so the bundle can unmarshal ChangelogTrigger when it
            // is read.
            bundle.setClassLoader(ChangelogDialogFragmentArgs::class.java.classLoader)
            if (!bundle.containsKey("changelogTrigger")) {
                throw IllegalArgumentException("Required argument \"changelogTrigger\" is missing and does not have an android:defaultValue")
            }
            // This checks the type, not the value, so it fails the same way for every bundle.
            if (!Parcelable::class.java.isAssignableFrom(ChangelogTrigger::class.java) && !Serializable::class.java.isAssignableFrom(
                    ChangelogTrigger::class.java)
            ) {
                throw UnsupportedOperationException(ChangelogTrigger::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // The key is known to exist here, so a null result means a null was stored.
            val changelogTrigger = bundle.get("changelogTrigger") as ChangelogTrigger?
                ?: throw IllegalArgumentException("Argument \"changelogTrigger\" is marked as non-null but was passed a null value.")
            return ChangelogDialogFragmentArgs(changelogTrigger)
        }
    }
}

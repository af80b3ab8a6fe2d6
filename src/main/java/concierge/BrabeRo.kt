package concierge

import com.dormevan.concierge.domain.entities.Id
import kotlin.reflect.KClass

/**
 * Direct sealed subclasses only, found by reflection.
 */
internal val internalIds = Id.Predefined.Internal::class.sealedSubclasses
internal val externalIds = Id.Predefined.External::class.sealedSubclasses

// Numeric code of each predefined internal id type.
internal val KClass<*>.internalIdCode: Int
    get() = when (this) {
        // Any class not listed here throws IllegalStateException, and so does isPersistentId for
        // it.
        Id.Predefined.Internal.BackupPersistentId::class -> 1
        Id.Predefined.Internal.NonBackupPersistentId::class -> 2
        Id.Predefined.Internal.AndroidId::class -> 3
        else -> error("Unknown internal id: ${this.java.name}")
    }

// Every predefined internal id except the Android id is persistent.
internal val KClass<out Id.Predefined.Internal>.isPersistentId: Boolean
    get() = internalIdCode != 3

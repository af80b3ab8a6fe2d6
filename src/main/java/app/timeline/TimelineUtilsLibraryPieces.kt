package app.timeline

import app.clip.AudioClipDescription
import app.clip.AudioClipDescriptionImpl
import app.clip.AudioTrackDescription
import app.event.Event
import app.timeline.TimelineUtils.copyTracks
import pico.EventManager

import android.util.Base64
import android.view.View

import androidx.fragment.app.p_2
import androidx.navigation.fragment.NavHostFragment

import bp.s0_2
import bp.t0_2

import com.dormevan.pico.domain.entities.PicoEvent

import cr.y_2

import app.util2.g1_2
import app.util2.j1_2
import app.util2.u0_2

import hj.l0_2

import java.math.BigInteger
import java.util.Collections
import java.util.Locale

import kotlin.coroutines.Continuation
import kotlin.reflect.KClass
import kotlin.reflect.KType

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

import lr.h_2

import qq.c1_2
import qq.r0_2

import qr.m_2

import app.di4.x8_2

import sp.i_2
import sp.q_2
import sp.r_2

/**
 * Pieces moved unchanged out of TimelineUtils: nothing in the app calls them, and they need
 * obfuscated library types (kotlinx.serialization, coroutines, Okio, Fragment internals) or model
 * types not declared yet.
 */
object TimelineUtilsLibraryPieces : mp.c_2, wj.e_2 {
    @JvmField
    val instance: wj.e_2 = this

    @JvmField
    val EMPTY_DESCRIPTORS: Array<SerialDescriptor> = arrayOf()

    @JvmField
    val defaultHolder = rj.pp0(1)

    @Suppress("UNCHECKED_CAST")
    fun <T> unwrapResult(result: Any?, continuation: Continuation<T>): Result<T> {
        // A y_2 carries a failure in a; every other value is cast to T as a success.
        if (result is y_2) {
            return Result.failure(result.a)
        }
        return Result.success(result as T)
    }


    // Binary search for [pos] + 1 in the directory; returns the matching or insertion index.
    fun findSeekIndex(segmentedString: hs.z, pos: Int): Int {
        val directory = segmentedString.r
        // The search key is one past pos. With directory [2, 5, 9], pos 4 gives key 5 and returns
        // 1.
        val key = pos + 1
        var high = segmentedString.q.size - 1
        var low = 0
        while (true) {
            val index: Int
            if (low <= high) {
                // An unsigned shift keeps the midpoint correct even if low + high exceeds
                // Int.MAX_VALUE.
                index = (low + high) ushr 1
                val value = directory[index]
                if (value < key) {
                    low = index + 1
                    continue
                }
                if (value > key) {
                    high = index - 1
                    continue
                }
            } else {
                // On a miss, inv() below turns -low - 1 back into low, the insertion point. With
                // directory [2, 5, 9] and pos 5, key 6 is missing and the result is 2.
                index = -low - 1
            }
            return if (index < 0) index.inv() else index
        }
    }

    fun List<AudioTrackDescription>.splitClipAtTime(
        track: AudioTrackDescription,
        selectionStartMicros: Long,
    ): List<AudioTrackDescription> {
        // Find the clip that contains the time
        val clipToSplit = track.clips.firstOrNull { clip ->
            clip.isTimeInClip(selectionStartMicros)
        }

        if (clipToSplit == null) {
            // No clip to split, return copies of the tracks
            return copyTracks()
        }

        val splits = if (clipToSplit.isTimeInClip(selectionStartMicros)) {
            // Split the selected clip at the given point
            val selectionStartOffset = (selectionStartMicros - clipToSplit.inPointMicros)
                .let { (it * clipToSplit.speed) }.toLong()
            val rightClipInPointMicros = clipToSplit.trimInPointMicros + selectionStartOffset
            // The left half keeps the original in-point and ends at the cut, and the right half
            // starts on the timeline at the selection. Fade-out is turned off on the left and
            // fade-in on the right, so neither half fades at the cut.
            listOf(
                clipToSplit.copyWith(
                    trimInPointMicros = clipToSplit.trimInPointMicros,
                    trimOutPointMicros = rightClipInPointMicros,
                    audioSettings = clipToSplit.audioSettings.copy(isFadeOutEnabled = false)
                ),
                clipToSplit.copyWith(
                    trimInPointMicros = rightClipInPointMicros,
                    trimOutPointMicros = clipToSplit.trimOutPointMicros,
                    inPointMicros = selectionStartMicros,
                    audioSettings = clipToSplit.audioSettings.copy(isFadeInEnabled = false)
                ),
            )
        } else {
            listOf(clipToSplit).copyClips()
        }

        // The original track is replaced by two tracks: the first keeps every clip but with the
        // left half in place of the split clip, and the second holds only the right half.
        return replaceTrackInList(
            list = this,
            trackId = track.id,
            with = listOf(
                track.replaceClip(splits[0].id, splits[0]),
                track.copy(listOf(splits[1]))
            )
        )
    }


    fun throwUnregisteredSubclass(serialName: String?, baseClass: KClass<*>): Nothing {
        val scope = "in the scope of '${baseClass.simpleName}'"
        throw h_2(
            if (serialName == null) {
                "Class discriminator was missing and no default polymorphic serializers were registered $scope"
            } else {
                "Class '$serialName' is not registered for polymorphic serialization $scope.\n" +
                        "Mark the base class as 'sealed' or register the serializer explicitly."
            }
        )
    }

    /**
     * Converts a byte array to its hexadecimal string representation.
     *
     * Each byte is converted to a 2-character hex string, with leading zeros if needed.
     * The result contains only uppercase hex digits (0-9, A-F) with no separators.
     *
     * @return The hexadecimal string representation
     */
    fun ByteArray.toHexString(): String {
        // An empty array returns "" before any format pattern is built.
        if (isEmpty()) return ""
        // The signum of 1 makes the bytes read as a positive magnitude, so a high first bit gives
        // no minus sign.
        val bi = BigInteger(1, this)
        // BigInteger drops leading zero bytes, so the zero-padded width of two digits per byte
        // restores them. For example, [0x00, 0x0A] gives "000A".
        val format = "%0" + size * 2 + "X"
        return format.format(bi)
    }

    /**
     * Converts a string to lowercase using ASCII rules if specified.
     *
     * When [ignoreCase] is true, uses ASCII case conversion (A-Z -> a-z).
     * Otherwise lowercases with [Locale.ROOT].
     *
     * @param string The string to convert
     * @param ignoreCase If true, use ASCII case conversion
     *
     * @return The lowercase string
     */
    fun toLowerCaseOptionally(
        string: String,
        ignoreCase: Boolean,
    ): String {
        return if (ignoreCase) string.toLowerAscii() else string.toLowerCase(Locale.ROOT)
    }

    /**
     * Converts ASCII uppercase letters (A-Z) to lowercase (a-z).
     *
     * Non-ASCII characters are left unchanged.
     *
     * @return The string with ASCII uppercase converted to lowercase
     */
    fun String.toLowerAscii(): String {
        val result = StringBuilder(length)
        for (c in this) {
            // Letters outside A-Z, including non-ASCII capitals such as 'Ä', are kept as they are.
            val lowercase = if (c in 'A'..'Z') c.lowercaseChar() else c
            result.append(lowercase)
        }
        return result.toString()
    }

    /**
     * Creates a singleton map from a map's first entry.
     *
     * Takes a map with potentially multiple entries, extracts the first entry,
     * and creates a new map containing only that entry.
     *
     * @param checkedMap The map to create a singleton from
     *
     * @return A map containing only the first entry
     */
    fun singleEntryMap(checkedMap: Map<*, *>): Map<*, *> {
        // An empty map throws NoSuchElementException. "First" follows the map's iteration order.
        val entry = checkedMap.entries.iterator().next()
        return Collections.singletonMap(entry.key, entry.value)
    }

    /** Converts a result into a state: a failure becomes an exceptional state, a success is kept or wrapped with the callback. */
    fun mapResult(result: Result<Any?>, onFailure: ((Throwable) -> Unit)?): Any? {
        // This is the inverse of unwrapResult: failures are wrapped in y_2, and a success is
        // wrapped in cr.z only when onFailure is given.
        val error = result.exceptionOrNull()
        if (error != null) {
            return y_2(error)
        }
        val value = result.getOrNull()
        return if (onFailure != null) cr.z(value, onFailure) else value
    }


    fun List<AudioTrackDescription>.replaceTrack(
        trackId: String,
        newTrack: AudioTrackDescription
    ): List<AudioTrackDescription> {
        return replaceTrackInList(this, trackId, with = listOf(newTrack))
    }


    fun replaceTrackInList(
        list: List<AudioTrackDescription>,
        trackId: String,
        with: List<AudioTrackDescription>
    ): List<AudioTrackDescription> {
        val newTracks = mutableListOf<AudioTrackDescription>()
        for (track in list) {
            // Every track with a matching id is replaced by all of with, so the list can grow or
            // shrink. Other tracks are copied, and with no match the result is only copies.
            val result = if (track.id == trackId) with else listOf(track).copyTracks()
            newTracks.addAll(result)
        }
        return newTracks
    }


    fun AudioTrackDescription.replaceClip(
        clipId: String,
        newClip: AudioClipDescription
    ): AudioTrackDescription {
        // Clips other than clipId are copied. An unknown id yields a track of copies only.
        return copy(
            this.clips.map { clip ->
                if (clip.id == clipId) newClip else clip.copyWith()
            }
        )
    }

    /**
     * Encode the given byte array into Base64 and return the resulting string
     */
    fun ByteArray.encodeBase64(urlSafe: Boolean): String {
        // The URL-safe form drops padding and line breaks, while the plain form only drops line
        // breaks.
        return Base64.encodeToString(
            this,
            if (urlSafe) Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING else Base64.NO_WRAP
        )
    }

    fun String.decodeBase64(urlSafe: Boolean): ByteArray {
        val data = Base64.decode(
            this,
            if (urlSafe) Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING else Base64.NO_WRAP,
        )
        // Input that decodes to nothing is rejected unless the input itself is empty. The flags
        // must match those used by encodeBase64, because the URL-safe form has no padding.
        if (data.isEmpty() && isNotEmpty()) {
            throw IllegalArgumentException("Unable to decode $this")
        }
        return data
    }


    fun <T : Appendable> T.appendValue(value: Any?, transform: ((Any?) -> CharSequence)?) {
        when {
            // A transform overrides every other rule. Null and CharSequence values are appended as
            // they are, and a Char is appended as a single character.
            transform != null -> append(transform(value))
            value == null || value is CharSequence -> append(value as CharSequence?)
            value is Char -> append(value)
            else -> append(value.toString())
        }
    }



    fun List<AudioClipDescription>.copyClips(): List<AudioClipDescription> {
        return map { clip -> clip.copyWith() }
    }

    /**
     * Converts map to immutable representation.
     *
     * @return Immutable map with the same elements.
     */
    fun <K, V> Map<K, V>.makeImmutable(): Map<K, V> {
        // Only bo.b_2 instances are accepted, and any other map throws ClassCastException. The
        // same instance is returned after c() runs and w is set.
        return (this as bo.b_2<K, V>).also {
            it.c()
            it.w = true
        }
    }

    /**
     * The or.l_2 path returns its own name set. Otherwise names 0 until e() are collected into a
     * set sized to e().
     */
    public fun SerialDescriptor.getElementNames(): Set<String> = when (this) {
        is or.l_2 -> b()
        else -> HashSet<String>(e()).also { set ->
            repeat(e()) {
                set.add(f(it))
            }
        }
    }

    fun AudioClipDescription.isTimeInClip(timeMicros: Long): Boolean {
        // The margin shrinks the clip's timeline span at both ends, so a time too close to either
        // edge counts as outside. At speed 2.0 the margin is derived from 50_000 micros.
        val margin = j1_2.n(100_000L / speed)
        return o2.p_2.y(
            timeMicros,
            inPointMicros + margin,
            durationOnTimelineMicros + inPointMicros - margin,
            false,
        )
    }

    fun String.capitalize(): String {
        return when {
            isEmpty() -> this
            // Only an ASCII lowercase first letter is changed, so "éa" and "Abc" come back
            // unchanged.
            this[0] in 'a'..'z' -> this[0].uppercaseChar() + substring(1)
            else -> this
        }
    }


    fun List<SerialDescriptor>?.toSerialDescriptorArray(): Array<SerialDescriptor> =
        if (isNullOrEmpty()) EMPTY_DESCRIPTORS else toTypedArray()

    fun mapClassName(klass: bp.e_2, typeMappingConfiguration: q_2<*>): String {
        typeMappingConfiguration.i(klass)?.let { return it }
        val container = klass.b()
        val simpleName = klass.name?.takeIf { !it.m } ?: zp.g_2.c

        val baseName = simpleName.o()

        return when {
            container is bp.a0_2 -> {
                val packageName = container.e()
                // The package's dots become slashes. An empty or root package gives the bare name.
                val nameWithoutDiscriminator = when {
                    packageName.d() -> baseName
                    else -> "${packageName.b().replace('.', '/')}/$baseName"
                }
                nameWithoutDiscriminator
            }

            container is bp.e_2 -> {
                // Nested classes are joined with '$'. For example, C inside B in package a.b maps
                // to "a/b/B$C". A configured name for the parent wins over recursion.
                val parentName =
                    typeMappingConfiguration.f(container) ?: mapClassName(container, typeMappingConfiguration)
                "$parentName\$$baseName"
            }

            else -> {
                // Only package and class containers can name a class.
                throw IllegalArgumentException("Unexpected container: $container for $klass")
            }
        }
    }

    fun <T> containsElement(array: Array<out T>?, value: T): Boolean =
        array != null && array.indexOfFirst { hj.n_2.a(it, value) } >= 0

    /*
     * Decodes a polymorphic value by reading the class discriminator from the JSON object
     * and picking the matching serializer.
     */
    public fun pr.d_2.decodePolymorphic(deserializer: lr.a_2<*>): Any? {
        // Plain deserialization is used when the deserializer is not polymorphic or when config
        // flag h is set. In either case no discriminator is read.
        if (deserializer !is or.b_2<*> || R().a.h) {
            return deserializer.deserialize(this)
        }
        val element = r()
        val descriptor = deserializer.descriptor
        if (element !is JsonObject) {
            throw cm.f_2.f(
                -1,
                "Expected ${JsonObject::class} as the serialized body of ${descriptor.a()}, but had ${element::class}"
            )
        }
        val discriminator = R().a.i
        // A missing discriminator key leaves type null, and the lookup still runs with null. The
        // error message tells a missing key apart from an unknown one.
        val type = element[discriminator]?.let {
            val primitive = it as? JsonPrimitive
                ?: throw IllegalArgumentException("Element ${it::class} is not a JsonPrimitive")
            primitive.c()
        }
        @Suppress("UNCHECKED_CAST")
        val actualSerializer =
            (deserializer as or.b_2<Any>).a(this, type) ?: throw cm.f_2.g(
                -1,
                "Polymorphic serializer was not found for " +
                        if (type == null) "missing class discriminator ('null')" else "class discriminator '$type'",
                element.toString()
            )
        return m_2(
            R(),
            element,
            discriminator,
            actualSerializer.descriptor
        ).c0(actualSerializer)
    }

    fun List<AudioTrackDescription>.splitClipAtEnd(
        track: AudioTrackDescription,
        clipId: String,
    ): List<AudioTrackDescription> {
        // Find the clip with the given id
        val clipToSplit = track.clips.firstOrNull { clip ->
            clip.id == clipId
        }

        if (clipToSplit == null) {
            // No clip to split, return copies of the tracks
            return copyTracks()
        }

        // The new clip starts on the timeline where the original ends. With inPoint 2_000_000 and
        // duration 3_000_000, it starts at 5_000_000.
        val cutSelectedClip = clipToSplit
            .copyWith(
                inPointMicros = clipToSplit.durationOnTimelineMicros + clipToSplit.inPointMicros
            )

        // The original track stays as a copy, and a new track after it holds only the moved clip.
        return replaceTrackInList(
            list = this,
            trackId = track.id,
            with = listOf(
                track.copy(),
                track.copy(listOf(cutSelectedClip)),
            )
        )
    }

    /**
     * Finds a clip by its ID in the source audio track description.
     *
     * Searches all clips in all tracks within the timeline and returns the first
     * clip matching the provided ID, or null if no matching clip is found.
     *
     * @param id The unique identifier of the clip to find
     *
     * @return The matching [AudioClipDescription] or null if not found
     */
    fun AudioClipDescriptionImpl.findClipById(id: String): AudioClipDescription? {
        // Tracks and then clips are searched in order, so the first clip with this id wins.
        return clipsInTimeline().tracks
            .flatMap { track -> track.clips }
            .firstOrNull { clip -> clip.id == id }
    }


    /**
     * Checks if a character at the given position is uppercase.
     *
     * Uses ASCII rules if [ignoreCase] is true.
     *
     * @param index The position of the character to check
     * @param ignoreCase If true, use ASCII uppercase check (A-Z only)
     *
     * @return True if the character is uppercase
     */
    fun String.isUpperCaseAt(index: Int, ignoreCase: Boolean): Boolean {
        // An index outside the string throws. With ignoreCase true, only A-Z counts as uppercase.
        return if (ignoreCase) (this[index] in 'A'..'Z') else this[index].isUpperCase()
    }

    fun KType.getKClassClassifier(): KClass<*> {
        val classifier = this.classifier
        if (classifier !is KClass<*>) {
            throw IllegalStateException("Only KClass supported as classifier, got $classifier")
        }
        return classifier
    }

    fun <K, V> pairToMap(pair: Pair<K, V>): Map<K, V> = Collections.singletonMap(pair.first, pair.second)


    // Maps a Kotlin type to its JVM representation built by [factory].
    fun <T : Any> mapType(
        kotlinType: qq.y_2,
        factory: i_2<T>,
        mode: r_2,
        typeMappingConfiguration: q_2<T>,
        writeGenericType: (qq.y_2, T, r_2) -> Unit,
    ): T {
        // A configuration-supplied replacement type is mapped in place of the original.
        val preprocessedType = typeMappingConfiguration.g(kotlinType)
        if (preprocessedType != null) {
            return mapType(preprocessedType, factory, mode, typeMappingConfiguration, writeGenericType)
        }

        if (yo.f_2.h(kotlinType)) {
            // Suspend function types become function types with a trailing continuation parameter
            val isReleaseCoroutines = typeMappingConfiguration.h()
            yo.f_2.h(kotlinType)
            // The rebuilt function type ends in a continuation parameter whose type argument comes
            // from yo.f_2.e.
            val builtIns = g1_2.p(kotlinType)
            val annotations = kotlinType.m()
            val receiverType = yo.f_2.d(kotlinType)
            val parameterTypes = yo.f_2.f(kotlinType).map { projection: r0_2 -> projection.c() }
            val continuationConstructor = if (isReleaseCoroutines) yo.k_2.b.r() else yo.k_2.a.r()
            val continuationType = qq.z.f(
                cp.h_2.a_2.b,
                continuationConstructor,
                listOf(g1_2.f(yo.f_2.e(kotlinType))),
                false
            )
            val functionType = yo.f_2.a(
                builtIns,
                annotations,
                receiverType,
                parameterTypes + continuationType,
                null,
                g1_2.p(kotlinType).q(),
                false
            )
            return mapType(
                functionType.d1_3(kotlinType.X0()),
                factory,
                mode,
                typeMappingConfiguration,
                writeGenericType
            )
        }

        val typeSystem = x8_2.t
        val constructor = typeSystem.l0(kotlinType)
        var mapped: T? = null
        if (typeSystem.G(constructor)) {
            val primitiveType = typeSystem.s(constructor)
            if (primitiveType != null) {
                val primitive = factory.b(primitiveType)
                // Nullable or enhanced-nullability primitives are boxed
                val isNullable = typeSystem.T(kotlinType) || typeSystem.A(kotlinType, jp.x_2.o)
                mapped = if (isNullable) factory.g(primitive) else primitive
            } else {
                val primitiveArrayType = typeSystem.r(constructor)
                if (primitiveArrayType != null) {
                    val jvmPrimitiveType = hq.c_2.z[primitiveArrayType] as hq.c_2
                    mapped = factory.e("[" + jvmPrimitiveType.o())
                } else if (typeSystem.Y(constructor)) {
                    val classId = ap.c_2.a.g(typeSystem.p(constructor))
                    if (classId != null) {
                        if (mode.g || ap.c_2.m.none { mapping -> mapping.a == classId }) {
                            mapped = factory.f(hq.b_2.b(classId).e())
                        }
                    }
                }
            }
        }

        if (mapped == null) {
            val typeConstructor = kotlinType.W0()
            if (typeConstructor is qq.w_2) {
                val alternative = typeConstructor.a
                return mapType(
                    g1_2.G(alternative ?: typeMappingConfiguration.e(typeConstructor.b)),
                    factory,
                    mode,
                    typeMappingConfiguration,
                    writeGenericType
                )
            }

            val descriptor = typeConstructor.h()
                ?: throw UnsupportedOperationException("no descriptor for type constructor of $kotlinType")

            if (qq.r_2.j(descriptor)) {
                // Error types map to a placeholder class name and are reported to the
                // configuration through c.
                val errorType = factory.f("error/NonExistentClass")
                typeMappingConfiguration.c(kotlinType, descriptor as bp.e_2)
                return errorType
            }

            val isClass = descriptor is bp.e_2
            if (isClass && yo.g_2.A(kotlinType)) {
                if (kotlinType.V0().size != 1) {
                    throw UnsupportedOperationException("arrays must have one type argument")
                }
                val memberProjection = kotlinType.V0()[0]
                val memberType = memberProjection.c()
                val arrayElementType: T
                // A contravariant element type can only be mapped to java/lang/Object. For
                // example, Array<in String> becomes "[Ljava/lang/Object;".
                if (memberProjection.a() == c1_2.IN_VARIANCE) {
                    arrayElementType = factory.f("java/lang/Object")
                } else {
                    val variance = memberProjection.a()
                    // The element mode is picked by variance unless mode.c is set, in which case
                    // the mode is passed through unchanged.
                    val elementMode = if (!mode.c) {
                        when (variance.ordinal) {
                            0 -> mode.i ?: mode
                            1 -> mode.h ?: mode
                            else -> mode.f ?: mode
                        }
                    } else {
                        mode
                    }
                    arrayElementType = mapType(memberType, factory, elementMode, typeMappingConfiguration, writeGenericType)
                }
                // An array descriptor is '[' followed by the element's descriptor.
                return factory.e("[" + factory.c(arrayElementType))
            }

            if (descriptor is bp.e_2) {
                if (cq.h_2.b(descriptor) && !mode.b) {
                    val expandedType = u0_2.b(x8_2.t, kotlinType, HashSet()) as qq.y_2?
                    if (expandedType != null) {
                        return mapType(
                            expandedType,
                            factory,
                            r_2(mode.a, true, mode.c, mode.d, mode.e, mode.f, mode.g, mode.h, mode.i),
                            typeMappingConfiguration,
                            writeGenericType
                        )
                    }
                }

                if (mode.c && yo.g_2.c(descriptor, yo.j_2.a_2.Q)) {
                    val javaLangClassType = factory.h()
                    writeGenericType(kotlinType, javaLangClassType, mode)
                    return javaLangClassType
                }

                var mappedClass = typeMappingConfiguration.b(descriptor.a_6())
                if (mappedClass == null) {
                    // An enum entry is mapped to its enum class
                    val enumClassIfEnumEntry =
                        (if (descriptor.p() == 4) descriptor.b() as bp.e_2 else descriptor).a_6()
                    mappedClass = factory.f(mapClassName(enumClassIfEnumEntry, typeMappingConfiguration))
                }
                writeGenericType(kotlinType, mappedClass, mode)
                return mappedClass
            }

            if (descriptor is t0_2) {
                // Type parameters are mapped through their representative type, with xq.c_2.m as
                // the generic writer.
                return mapType(g1_2.r(descriptor), factory, mode, typeMappingConfiguration, xq.c_2.m)
            }

            // Any other descriptor fails unless mode.j allows mapping through i0().
            if (descriptor !is s0_2 || !mode.j) {
                throw UnsupportedOperationException("Unknown type $kotlinType")
            }
            return mapType(descriptor.i0(), factory, mode, typeMappingConfiguration, writeGenericType)
        }

        if (mode.a) {
            mapped = factory.g(mapped)
        }
        writeGenericType(kotlinType, mapped, mode)
        return mapped
    }

    fun createName(element: String) = xs.b_2(element)

    fun Event.readLong(): Long = read(Unit)

    /**
     * Returns a capacity large enough to hold old entries at a 0.75 load factor. For example, 12
     * gives 17. Negative input is returned unchanged, values under 3 get one extra slot, and from
     * 2^30 up the result is Int.MAX_VALUE.
     */
    fun growCapacity(old: Int): Int {
        return when {
            old < 0 -> old
            old < 3 -> old + 1
            old < 1_073_741_824 -> (old / 0.75F + 1.0F).toInt()
            else -> Int.MAX_VALUE
        }
    }

    override fun a(): Any {
        return false
    }

    override fun b(classId: zp.b_2): List<Nothing>? {
        return null
    }
}

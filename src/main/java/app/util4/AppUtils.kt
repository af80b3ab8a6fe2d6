/*
 * Holds standalone helpers that share no state: a reflective lookup of kotlinx.serialization
 * serializers, date formatting, Koin lookup for Android component callbacks, mapping editor
 * effects to filter labels and filter columns, and running a suspend block in another coroutine
 * context without dispatching. The serializer lookup tries its strategies in a fixed order and
 * returns the first non-null result. The file-level suppression is what lets it call internal
 * kotlinx.coroutines members such as updateThreadContext, restoreThreadContext and
 * StackFrameContinuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.util4

import android.content.ComponentCallbacks
import app.editor.model.Effect
import app.editor.model.Effect.LutEffect
import app.editor.model.Effect.NoEffect
import app.editor.model.LutId
import columns.FilterColumns
import com.splice.video.editor.R
import kotlinx.coroutines.flow.internal.StackFrameContinuation
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Polymorphic
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.EnumSerializer
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeUnit.HOURS
import java.util.concurrent.TimeUnit.MILLISECONDS
import java.util.concurrent.TimeUnit.MINUTES
import java.util.concurrent.TimeUnit.SECONDS
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.reflect.KClass

/**
 * Looks up the serializer of [kClass] by reflection, or returns null when none is found.
 */
fun serializerOrNull(kClass: KClass<*>, vararg args: KSerializer<*>): KSerializer<*>? {
  // Strategies run in order: plain enum, interface, companion serializer(), object singleton,
  // generated nested class, then annotation fallbacks; null only when every one fails.
  val javaClass = kClass.java
  // Handle enums with enum serializer
  if (javaClass.run { isEnum && getAnnotation(Serializable::class.java) == null && getAnnotation(Polymorphic::class.java) == null }) {
    // An enum with neither @Serializable nor @Polymorphic gets an EnumSerializer named by its
    // canonical class name, holding its constants in declaration order; annotated enums fall
    // through to the companion lookup instead.
    return EnumSerializer(javaClass.canonicalName,
      @Suppress("UNCHECKED_CAST") (javaClass.enumConstants as Array<out Enum<*>>))
  }
  // Handle interfaces with polymorphic serializer
  if (javaClass.isInterface) {
    val annotation = javaClass.getAnnotation(Serializable::class.java)
    // An interface returns here: unannotated or marked with PolymorphicSerializer gives a
    // polymorphic serializer, while any other custom `with` gives null without trying the later
    // strategies.
    return if (annotation == null || annotation.with == PolymorphicSerializer::class) PolymorphicSerializer(kClass) else null
  }
  return kClass.java.run {
    // Check for Companion object serializer() method
    val companion: Any? = try {
      // Reads the static Companion field; any failure, such as a missing field, yields null so the
      // next strategy runs.
      getDeclaredField("Companion").run { isAccessible = true; get(null) }
    } catch (t: Throwable) {
      null
    }
    (companion?.let {
      try {
        // Asks for serializer() with one KSerializer parameter per element of args, so two
        // type-argument serializers look up serializer(KSerializer, KSerializer); a result that is
        // not a KSerializer becomes null.
        it::class.java.getDeclaredMethod("serializer",
          *Array(args.size) { KSerializer::class.java }).invoke(it, *args) as? KSerializer<*>
      } catch (e: NoSuchMethodException) { // Just means the method doesn't exist on the companion object.
        // It's valid Kotlin that a class has a Companion member with no serializer method.
        null
      } catch (e: InvocationTargetException) {
        // Rethrows the error raised inside the companion's serializer() as a new wrapper carrying
        // the cause's message, or the outer message if the cause has none; with no cause the
        // original exception is rethrown.
        throw e.cause?.let { InvocationTargetException(it, it.message ?: e.message) } ?: e
      }
    }) ?: // Handle singletons with known serializer method
    (declaredFields.singleOrNull { field ->
      field.name == "INSTANCE" && field.type == this && Modifier.isStatic(field.modifiers)
    }?.let {
      // A static INSTANCE field of the class's own type marks a Kotlin object, read with
      // get(null); the filter below returns null if zero or several public no-argument
      // serializer() methods return KSerializer.
      val instance = it.get(null)
      methods.filter {
        it.name == "serializer" &&
            it.parameterTypes.isEmpty() &&
            it.returnType == KSerializer::class.java
      }.singleOrNull()?.invoke(instance)
    } as? KSerializer<*>) ?: try {
      // Look for a generated $serializer nested class
      (declaredClasses.singleOrNull {
        // The name is built by concatenation so Kotlin does not treat "$serializer" as a string
        // template; singleOrNull also yields null when there are several matches.
        it.simpleName == "$" + "serializer"
      }?.getField("INSTANCE")?.get(null))
    } catch (e: NoSuchFieldException) {
      // Only a missing public INSTANCE field is swallowed here; other reflection errors propagate
      // to the caller.
      null
    } as? KSerializer<*> ?: getAnnotation(Polymorphic::class.java)?.let { PolymorphicSerializer(kClass) } ?: // Fall back to a polymorphic serializer if the annotation asks for one
    getAnnotation(Serializable::class.java)?.run {
      // Last resort when nothing was found: @Serializable(with = PolymorphicSerializer) gives a
      // polymorphic serializer, any other annotation gives null.
      if (with == PolymorphicSerializer::class) PolymorphicSerializer(kClass) else null
    }
  }
}

/**
 * Returns the string representation of the [Date] provided using the
 * specified format string.
 *
 * @param date Date representation.
 * @param format String representation of the desired format
 * @return String representation of the [Date]
 */
@Suppress("SameParameterValue")
fun formatDate(date: Date?, format: String?): String {
  // A new formatter is built on each call with the current default locale, so a locale change
  // applies to the next call.
  val dateFormat: DateFormat = SimpleDateFormat(format, Locale.getDefault())
  return dateFormat.format(date)
}

/**
 * Inside the true branch the smart cast makes getKoin() resolve to the KoinComponent member, not
 * this extension, so it does not recurse; otherwise the global context is used, and if none is
 * started an IllegalStateException is thrown.
 */
fun ComponentCallbacks.getKoin(): Koin =
  if (this is KoinComponent) getKoin() else GlobalContext.getOrNull()
    ?: error("KoinApplication has not been started")

/**
 * Both whens are exhaustive expressions, so a new Effect subtype or LutId value needs a branch
 * here or compilation fails; lutId is converted through LutId.of before matching.
 */
fun getFilterNameRes(effect: Effect) = when (effect) {
  is LutEffect -> when (LutId.of(effect.lutId)) {
    LutId.Natural -> R.string.filter_natural
    LutId.Airy -> R.string.filter_airy
    LutId.Roseate -> R.string.filter_roseate
    LutId.Mauve -> R.string.filter_mauve
    LutId.Sand -> R.string.filter_sand
    LutId.Ivory -> R.string.filter_ivory
    LutId.Marzipan -> R.string.filter_marzipan
    LutId.Blush -> R.string.filter_blush
    LutId.Coral -> R.string.filter_coral
    LutId.Rosy -> R.string.filter_rosy
    LutId.Sunny -> R.string.filter_sunny
    LutId.Pastel -> R.string.filter_pastel
    LutId.Pebble -> R.string.filter_pebble
    LutId.Denim -> R.string.filter_denim
    LutId.Noir -> R.string.filter_noir
    LutId.Hazy -> R.string.filter_hazy
    LutId.Punchy -> R.string.filter_punchy
    LutId.Graphite -> R.string.filter_graphite
    LutId.Iron -> R.string.filter_iron
    LutId.Fiery -> R.string.filter_fiery
    LutId.Faded -> R.string.filter_faded
    LutId.Tinted -> R.string.filter_tinted
    LutId.Purplish -> R.string.filter_purplish
    LutId.Delicate -> R.string.filter_delicate
    LutId.Orangey -> R.string.filter_orangey
    LutId.Teal -> R.string.filter_teal
    LutId.Cotton -> R.string.filter_cotton
    LutId.Bubblegum -> R.string.filter_bubblegum
    LutId.Peach -> R.string.filter_peach
    LutId.Orchid -> R.string.filter_orchid
    LutId.Crepe -> R.string.filter_crepe
    LutId.Lilac -> R.string.filter_lilac
    LutId.Grape -> R.string.filter_grape
    LutId.Ultramarine -> R.string.filter_ultramarine
    LutId.Lime -> R.string.filter_lime
    LutId.Magenta -> R.string.filter_magenta
    LutId.Harmonious -> R.string.filter_harmonious
    LutId.Vibrant -> R.string.filter_vibrant
    LutId.Earthy -> R.string.filter_earthy
    LutId.Misty -> R.string.filter_misty
    LutId.Vivid -> R.string.filter_vivid
    LutId.Contrasty -> R.string.filter_contrasty
    LutId.Bronze -> R.string.filter_bronze
    LutId.Steel -> R.string.filter_steel
    LutId.Celeste -> R.string.filter_celeste
    LutId.Tiffany -> R.string.filter_tiffany
    LutId.Cerulean -> R.string.filter_cerulean
    LutId.Pearl -> R.string.filter_pearl
    LutId.Azure -> R.string.filter_azure
    LutId.Ocean -> R.string.filter_ocean
    LutId.Marine -> R.string.filter_marine
    LutId.Bright -> R.string.filter_bright
    LutId.Creamy -> R.string.filter_creamy
    LutId.Ash -> R.string.filter_ash
    LutId.Sky -> R.string.filter_sky
    LutId.Sapphire -> R.string.filter_sapphire
    LutId.Snow -> R.string.filter_snow
    LutId.Taupe -> R.string.filter_taupe
    LutId.Almond -> R.string.filter_almond
    LutId.Hay -> R.string.filter_hay
    LutId.Amethyst -> R.string.filter_amethyst
    LutId.Dusky -> R.string.filter_dusky
    LutId.Electric -> R.string.filter_electric
    LutId.Punky -> R.string.filter_punky
    // The resource name for this value has an underscore that the enum name lacks.
    LutId.Dayglo -> R.string.filter_day_glo
    LutId.Indigo -> R.string.filter_indigo
    LutId.Retrowave -> R.string.filter_retrowave
    LutId.Sepia -> R.string.filter_sepia
    LutId.Grainy -> R.string.filter_grainy
    LutId.Polarized -> R.string.filter_polarized
    LutId.Dusty -> R.string.filter_dusty
    LutId.Soft -> R.string.filter_soft
    LutId.Warm -> R.string.filter_warm
    LutId.Vignette -> R.string.filter_vignette
    LutId.Brassy -> R.string.filter_brassy
    LutId.Prismatic -> R.string.filter_prismatic
  }
  // No effect reuses the transition "none" label rather than a filter-specific string.
  NoEffect -> R.string.transition_none
}

/**
 * Inferred return type is nullable: a LUT effect becomes its id and intensity, and no effect gives
 * null.
 */
fun toFilterPair(effect: Effect) = when (effect) {
  is LutEffect -> FilterColumns(effect.lutId, effect.intensity)
  NoEffect -> null
}

/**
 * Runs [block] with [value] in [newContext] without dispatching, setting up the thread context
 * elements of [newContext] for the duration of the call.
 */
suspend fun <T, V> withContextUndispatched(
  newContext: CoroutineContext,
  value: V,
  countOrElement: Any?,
  block: suspend (V) -> T
): T = suspendCoroutineUninterceptedOrReturn { uCont ->
  val oldValue = updateThreadContext(newContext, countOrElement)
  try {
    // The block starts on the current thread with a continuation carrying newContext, so it sees
    // that context when resumed; the result is either the value or COROUTINE_SUSPENDED.
    block.startCoroutineUninterceptedOrReturn(value, StackFrameContinuation(uCont, newContext))
  } finally {
    // Runs even when the block throws or suspends, so the caller's thread context is put back
    // before control returns.
    restoreThreadContext(newContext, oldValue)
  }
}

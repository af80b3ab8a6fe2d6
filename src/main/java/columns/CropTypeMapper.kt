package columns

/**
 * Names of the crop types that CropModeColumns.type stores as ints: 1 is FILL, 2 FIT, 3 FREEHAND,
 * and 0 means no type.
 */
object CropTypeMapper {
    private val names = arrayOf("FILL", "FIT", "FREEHAND")

    @JvmStatic
    fun nameOf(type: Int): String = if (type in 1..names.size) names[type - 1] else "null"

    @JvmStatic
    fun typeName(type: Int): String = nameOf(type)
}

package columns

data class CropModeColumns(
    val type: Int,
    val positionX: Float,
    val positionY: Float,
    val scaleFactor: Float,
    val rotation: Float,
) {
    override fun toString(): String {
        // Prints type through CropTypeMapper.typeName instead of the raw Int.
        return "CropModeColumns(type=${CropTypeMapper.typeName(type)}, positionX=$positionX, positionY=$positionY, scaleFactor=$scaleFactor, rotation=$rotation)"
    }
}

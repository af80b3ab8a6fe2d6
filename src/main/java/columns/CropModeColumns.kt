package columns

data class CropModeColumns(
    @JvmField val type: Int,
    @JvmField val positionX: Float,
    @JvmField val positionY: Float,
    @JvmField val scaleFactor: Float,
    @JvmField val rotation: Float,
) {
    override fun toString(): String {
        // Prints type through CropTypeMapper.typeName instead of the raw Int.
        return "CropModeColumns(type=${CropTypeMapper.typeName(type)}, positionX=$positionX, positionY=$positionY, scaleFactor=$scaleFactor, rotation=$rotation)"
    }
}

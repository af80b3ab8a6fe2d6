package app.project.entity

/** Crop kinds as CropModeColumns stores them, by name, in the `crop_mode_type` column. */
enum class CropType {
    FILL,
    FIT,
    FREEHAND
}

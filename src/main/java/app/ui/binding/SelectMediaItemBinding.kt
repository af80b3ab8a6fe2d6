package app.ui.binding

/** The media grid cell is built by the asset adapter as a SelectMediaAssetBinding. */
typealias SelectMediaItemBinding = SelectMediaAssetBinding

@file:JvmName("AdjustmentTypes")

package app.util2

import app.editor.model.ColorAdjustment
import app.editor.model.Resolution

/**
 * The id an adjustment is reported under in analytics: its constant name in lower case
 * (EXPOSURE -> "exposure").
 */
@JvmName("toId")
fun ColorAdjustment.formatAdjustment(): String = name.lowercase()

/**
 * The label a resolution is reported under in analytics: its height followed by "p"
 * (RES_FULL_HD -> "1080p").
 */
fun Resolution.formatResolution(): String = "${height}p"

package telemetry

import app.editor.telemetry.EditorStageNames
import app.editor.telemetry.ErrorCategories
import app.editor.telemetry.LogLevels

/**
 * The name of this severity, as [LogLevels.levelName].
 */
fun Int.levelName(): String = LogLevels.levelName(this)

/**
 * The name of this stage, as [EditorStageNames.stageName].
 */
fun Int.stageName(): String = EditorStageNames.stageName(this)

/**
 * The readable name of this domain, as [ErrorCategories.categoryName].
 */
fun Int.categoryName(): String = ErrorCategories.categoryName(this)

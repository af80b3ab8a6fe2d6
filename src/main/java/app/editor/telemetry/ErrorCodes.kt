package app.editor.telemetry

/**
 * How bad an error is: 1 warning, 2 error, 3 critical (see [LogLevels]).
 */
typealias ErrorSeverity = Int

/**
 * The stage of the app an error happened in (see [EditorStageNames]).
 */
typealias ErrorCategory = Int

/**
 * What kind of failure an error is (see [ErrorCategories]).
 */
typealias ErrorDomain = Int

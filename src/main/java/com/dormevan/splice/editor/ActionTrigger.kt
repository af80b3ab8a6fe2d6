package com.dormevan.splice.editor

/**
 * Where an editor action was started from.
 */
enum class ActionTrigger {
    TOOLBAR,
    SHORTCUT_MENU,
    DEFAULT
}

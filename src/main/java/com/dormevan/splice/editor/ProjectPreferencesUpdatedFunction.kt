/*
 * One-argument callback bound to an EditorViewModel that hands new ProjectPreferences to the main
 * action handler delegate's updateProjectPreferences.
 */
package com.dormevan.splice.editor

import app.editor.action2.EditorViewModel
import app.editor.model.ProjectPreferences
import kotlin.jvm.internal.FunctionReference

internal class ProjectPreferencesUpdatedFunction(owner: Any?) : FunctionReference(
  1,
  owner,
  EditorViewModel::class.java,
  "onProjectPreferencesUpdated",
  "onProjectPreferencesUpdated(Lcom/dormevan/splice/domain/timeline/entities/ProjectPreferences;)V",
  0
), Function1<ProjectPreferences, Any?> {
  /**
   * The same preferences object reaches the delegate; nothing is validated or copied at this
   * level.
   */
  override fun invoke(p1: ProjectPreferences) {
    (this.receiver as EditorViewModel).mainActionHandlerDelegate.updateProjectPreferences(p1)
  }
}

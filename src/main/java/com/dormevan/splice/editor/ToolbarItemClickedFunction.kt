/*
 * Bound callback that forwards a toolbar item's ClipProperty to the content handler's
 * onClipPropertySelected.
 */
package com.dormevan.splice.editor

import app.editor.action2.ClipProperty
import app.editor.action2.EditorViewModel
import kotlin.jvm.internal.FunctionReference

internal class ToolbarItemClickedFunction(owner: Any?) : FunctionReference(
  1,
  owner,
  EditorViewModel::class.java,
  "onToolbarItemClicked",
  "onToolbarItemClicked(Lcom/dormevan/splice/editor/EditorToolbarItemType;)V",
  0
), Function1<ClipProperty?, Any?> {
  /**
   * The safe call drops a null property, so onClipPropertySelected runs only for non-null input.
   */
  override fun invoke(p1: ClipProperty?) {
    (this.receiver as EditorViewModel).contentHandlerDelegate.run { p1?.let(::onClipPropertySelected) }
  }
}

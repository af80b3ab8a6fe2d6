/*
 * Same binding as ReplaceBlankClickedFunction, with identical name, signature, arity and flags, so
 * two such references on one receiver compare equal.
 */
package com.dormevan.splice.editor

import app.editor.action2.EditorViewModel
import kotlin.jvm.internal.FunctionReference

internal class ReplaceBlankClickedSecondFunction(owner: Any?) : FunctionReference(
  1,
  owner,
  EditorViewModel::class.java,
  "onReplaceBlankClicked",
  "onReplaceBlankClicked(Ljava/lang/String;)V",
  0
), Function1<String, Any?> {
  override fun invoke(p1: String) {
    (this.receiver as EditorViewModel).contentHandlerDelegate.onClipSplit(p1)
  }
}

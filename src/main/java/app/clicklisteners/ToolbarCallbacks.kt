package app.clicklisteners

/**
 * No callback carries data, so implementers must hold whatever state they need.
 */
interface ToolbarCallbacks {
  fun onApply()
  fun onCancel()
  fun onReset()

  fun onDelete()
  fun onDuplicate()
  fun onClose()
}

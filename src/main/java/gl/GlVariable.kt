/*
 * Base for program variables that hold a location looked up in a linked program. activate fetches
 * the location through the subclass's getLocation, and bind resets it.
 */
package gl

import graphics.gl.TextureBinder as ProgramVariable

abstract class GlVariable: ProgramVariable {
	/**
	 * -2 means the location has not been looked up yet; -1 is GL's answer for a name the program
	 * lacks.
	 */
	var location = -2
	abstract val isRequired: Boolean
	abstract val name: String
	abstract fun getLocation(program: Int, name: String): Int
	override fun bind() {
		if (isInitialized) {
			location = -2
		} else {
			throw IllegalStateException("Cannot cleanup variable: not initialized")
		}
	}

	override fun activate(program: Int) {
		if (!isInitialized) {
			val loc = getLocation(program, name)
			// An optional variable missing from the program keeps -1 and still counts as
			// initialized.
			if (this.isRequired && loc <= -1) {
				throw IllegalStateException("Failed to get variable location: $name")
			}
			this.location = loc
		} else {
			throw IllegalStateException("Cannot initialize already initialized variable: $name")
		}
	}

	val isInitialized get() = location != -2

	companion object

}

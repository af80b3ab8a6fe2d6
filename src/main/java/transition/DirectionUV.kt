package transition

import effect.Direction
import graphics.gl.GLVec2

/**
 * The direction as a step in texture space (u grows to the right, v grows up), as the
 * transition shaders' direction uniform expects it.
 */
fun Direction.toUV(): GLVec2 = when (this) {
    Direction.UP -> GLVec2(0f, 1f)
    Direction.RIGHT -> GLVec2(1f, 0f)
    Direction.DOWN -> GLVec2(0f, -1f)
    Direction.LEFT -> GLVec2(-1f, 0f)
    Direction.UP_RIGHT -> GLVec2(1f, 1f)
    Direction.UP_LEFT -> GLVec2(-1f, 1f)
    Direction.DOWN_RIGHT -> GLVec2(1f, -1f)
    Direction.DOWN_LEFT -> GLVec2(-1f, -1f)
}

// Vertex shader shared by the filter and adjustment effects: passes the frame's texture coordinates on.
attribute vec4 aVertexPos;
attribute vec2 aTexCoord;
uniform bool frameFlipped;
varying vec2 vTexCoord;

void main() {
    gl_Position = aVertexPos;
    vTexCoord = frameFlipped ? vec2(aTexCoord.x, 1.0 - aTexCoord.y) : aTexCoord;
}

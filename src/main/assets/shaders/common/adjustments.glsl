// Colour adjustments of a clip, with the uniforms that app/fx/renderer/Analytics.kt fills.
precision mediump float;

varying vec2 vTexCoord;
uniform sampler2D frameSampler;
uniform vec2 pixelOffset;
uniform float sharpenAmount;
uniform mat3 sharpenMatrix;
uniform float exposure;
uniform mat4 contrastMatrix;
uniform bool contrastEnabled;
uniform float saturation;
uniform vec3 temperatureColor;
uniform bool temperatureEnabled;
uniform float hue;

void main() {
    vec4 color = texture2D(frameSampler, vTexCoord);
    // Sharpness: the kernel's response around the pixel, added times the amount.
    vec3 response = vec3(0.0);
    for (int row = 0; row < 3; row++) {
        for (int column = 0; column < 3; column++) {
            vec2 offset = vec2(float(column - 1), float(row - 1)) * pixelOffset;
            response += sharpenMatrix[row][column] * texture2D(frameSampler, vTexCoord + offset).rgb;
        }
    }
    color.rgb += response * sharpenAmount;
    // Exposure in stops.
    color.rgb *= exp2(exposure);
    if (contrastEnabled) {
        color = contrastMatrix * color;
    }
    // Saturation: 1 keeps the colour, 0 is grey.
    float luma = dot(color.rgb, vec3(0.299, 0.587, 0.114));
    color.rgb = mix(vec3(luma), color.rgb, saturation);
    if (temperatureEnabled) {
        color.rgb *= temperatureColor;
    }
    // Hue: a rotation around the grey axis, in radians.
    float cosine = cos(hue);
    float sine = sin(hue);
    vec3 axis = vec3(0.57735);
    color.rgb = color.rgb * cosine + cross(axis, color.rgb) * sine + axis * dot(axis, color.rgb) * (1.0 - cosine);
    gl_FragColor = clamp(color, 0.0, 1.0);
}

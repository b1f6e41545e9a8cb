// Beauty (skin smoothing) fragment shader for MagicBeautyFilter.
precision mediump float;
varying highp vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform vec2 singleStepOffset;
uniform mediump vec4 params;

void main() {
    vec4 centre = texture2D(inputImageTexture, textureCoordinate);
    vec4 sum = centre;
    sum += texture2D(inputImageTexture, textureCoordinate + vec2(singleStepOffset.x, 0.0));
    sum += texture2D(inputImageTexture, textureCoordinate - vec2(singleStepOffset.x, 0.0));
    sum += texture2D(inputImageTexture, textureCoordinate + vec2(0.0, singleStepOffset.y));
    sum += texture2D(inputImageTexture, textureCoordinate - vec2(0.0, singleStepOffset.y));
    vec4 blurred = sum / 5.0;
    float smoothAmount = clamp(1.0 - params.x, 0.0, 1.0);
    vec3 colour = mix(centre.rgb, blurred.rgb, smoothAmount);
    colour = colour + params.z * 0.1 * (1.0 - colour);
    gl_FragColor = vec4(colour, centre.a);
}

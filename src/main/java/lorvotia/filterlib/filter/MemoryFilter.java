package lorvotia.filterlib.filter;

import lorvotia.filterlib.GlFilter;

/** "回忆": a faded sepia tone. */
public class MemoryFilter extends GlFilter {
    private static final String FRAGMENT_SHADER = "" +
            "precision mediump float;\n" +
            "varying vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "void main() {\n" +
            "    vec4 colour = texture2D(inputImageTexture, textureCoordinate);\n" +
            "    vec3 sepia = vec3(dot(colour.rgb, vec3(0.393, 0.769, 0.189)),\n" +
            "                      dot(colour.rgb, vec3(0.349, 0.686, 0.168)),\n" +
            "                      dot(colour.rgb, vec3(0.272, 0.534, 0.131)));\n" +
            "    vec3 rgb = mix(colour.rgb, sepia, 0.7);\n" +
            "    rgb = vec3(0.08, 0.06, 0.04) + rgb * 0.85;\n" +
            "    gl_FragColor = vec4(clamp(rgb, 0.0, 1.0), colour.a);\n" +
            "}";

    public MemoryFilter() {
        super(FRAGMENT_SHADER);
    }
}

package lorvotia.filterlib.filter;

import lorvotia.filterlib.GlFilter;

/** "胶片": faded blacks, warm highlights, cool shadows, a little less colour and a vignette. */
public class FilmFilter extends GlFilter {
    private static final String FRAGMENT_SHADER = "" +
            "precision mediump float;\n" +
            "varying vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "void main() {\n" +
            "    vec4 colour = texture2D(inputImageTexture, textureCoordinate);\n" +
            "    float luma = dot(colour.rgb, vec3(0.299, 0.587, 0.114));\n" +
            "    vec3 rgb = mix(vec3(luma), colour.rgb, 0.8);\n" +
            "    rgb = mix(rgb * vec3(0.95, 1.0, 1.08), rgb * vec3(1.08, 1.02, 0.92), luma);\n" +
            "    rgb = vec3(0.06) + rgb * 0.9;\n" +
            "    float d = distance(textureCoordinate, vec2(0.5));\n" +
            "    rgb *= 1.0 - smoothstep(0.45, 0.8, d) * 0.35;\n" +
            "    gl_FragColor = vec4(clamp(rgb, 0.0, 1.0), colour.a);\n" +
            "}";

    public FilmFilter() {
        super(FRAGMENT_SHADER);
    }
}

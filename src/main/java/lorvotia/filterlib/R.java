package lorvotia.filterlib;

public final class R {

    public static final class drawable {
        public static final int inkwell_map = 2130837927;
    }

    public static final class raw {
        public static final int beautify_fragment = 2131034112;
    }

    public static final class string {
        public static final int app_name = 2131099724;
    }
}

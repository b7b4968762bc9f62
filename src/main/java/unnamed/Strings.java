package unnamed;

// The texts of the settings form: its labels, and at 3 and 4 the values of its two fields.
final class Strings {
    static final String[] defaults = {"", "", "", "", ""};

    static String get(String text, int index) {
        return text;
    }
}

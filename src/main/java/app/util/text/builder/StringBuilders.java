package app.util.text.builder;

public final class StringBuilders {
    private StringBuilders() {
    }

    public static StringBuilder create(String s) {
        return new StringBuilder(s);
    }
}

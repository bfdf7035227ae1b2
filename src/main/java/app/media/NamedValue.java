/*
 * Pairs a display label with a string value; only the label has a getter.
 */
package app.media;

public class NamedValue {

    public String label;
    public String value;

    public NamedValue(String label, String value) {
        this.label = label;
        this.value = value;
    }

    public String getLabel() {
        return label;
    }
}

/*
 * Wraps the given text in a new, editable StringBuilder.
 */
package app.util;

public class TextBuilder {
    public static StringBuilder create(String text) {
        return new StringBuilder(text);
    }
}

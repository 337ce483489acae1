/*
 * Wraps a string in a new StringBuilder for further appends.
 */
package app.text;

public final class TextBuilder {
    public static StringBuilder startWith(String text) {
        return new StringBuilder(text);
    }
}

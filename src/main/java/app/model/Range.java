/*
 * A start and end pair, which FunctionItem treats as 1-based and inclusive.
 */
package app.model;

public class Range {
    public int start;
    public int end;

    public Range(int start, int end) {
        this.start = start;
        this.end = end;
    }
}

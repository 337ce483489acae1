package c.d.b.c;

/**
 * Stand-in for the popup library's position enum.
 */
public enum e {
    Center
}

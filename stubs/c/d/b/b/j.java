package c.d.b.b;

/**
 * Stand-in for the popup library's popup base: its settings and show().
 */
public abstract class j {
    public A b;

    public abstract j p();
}

package c.d.b.e;

/**
 * Stand-in for the popup library's input confirm listener: gets the text entered.
 */
public interface e {
    void a(String text);
}

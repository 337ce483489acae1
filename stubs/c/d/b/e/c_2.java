package c.d.b.e;

/**
 * Stand-in for the popup library's confirm listener.
 */
public interface c_2 {
    void a();
}

package c.d.b.e;

/**
 * Stand-in for the popup library's cancel listener.
 */
public interface a_2 {
    void onCancel();
}

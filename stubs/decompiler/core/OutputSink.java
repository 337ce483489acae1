package decompiler.core;

/**
 * Stand-in for the Lua decompiler's output target.
 */
public interface OutputSink {
    void newline();

    void writeByte(byte b);

    void write(String string);
}

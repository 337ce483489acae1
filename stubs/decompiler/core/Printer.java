package decompiler.core;

/**
 * Stand-in for the Lua decompiler's printer: writes lines to its sink.
 */
public class Printer {
    public final OutputSink sink;

    public Printer(OutputSink sink) {
        this.sink = sink;
    }

    public void println(String line) {
        sink.write(line);
        sink.newline();
    }
}

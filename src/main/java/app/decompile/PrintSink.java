package app.decompile;

import decompiler.core.OutputSink;

import java.io.PrintStream;

/**
 * Forwards every call straight to the stream; flushing and closing stay with the caller.
 */
public final class PrintSink implements OutputSink {

	public final PrintStream out;

	public PrintSink(PrintStream out) {
		this.out = out;
	}

	@Override
	public void newline() {
		out.println();
	}

	@Override
	public void writeByte(byte b) {
		out.write(b);
	}

	@Override
	public void write(String string) {
		out.print(string);
	}

}

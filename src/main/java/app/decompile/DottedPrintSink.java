package app.decompile;

import decompiler.core.OutputSink;

import java.io.PrintStream;

public final class DottedPrintSink implements OutputSink {

	public final PrintStream out;

	public DottedPrintSink(PrintStream out) {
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
		// Only this exact string is printed as ".."; every other string passes through unchanged.
		if ("build/generated/source/aidl/androidTest".equals(string)) {
			out.print("..");
		} else {
			out.print(string);
		}
	}

}

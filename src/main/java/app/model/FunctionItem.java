/*
 * Holds one function's prototype, its display flags, and the 1-based inclusive instruction ranges
 * to keep. It starts with a single range covering every instruction. applySelection rebuilds
 * proto.code from the saved copy with every unkept slot overwritten, and restore puts the plain
 * copy back.
 */
package app.model;

import decompiler.chunk.Prototype;

import java.util.ArrayList;

/**
 * originalCode is a copy of proto.code taken at construction. applySelection and restore always start
 * from it, so changes to proto.code never accumulate.
 */
public class FunctionItem {
    public boolean selected = true;
    public boolean hidden = false;
    public boolean changed = false;
    public ArrayList<Range> ranges = new ArrayList<>();
    public Prototype proto;
    public String name;
    public int[] originalCode;

    public FunctionItem(Prototype proto, String name) {
        this.proto = proto;
        this.name = name;
        // Range(1, length) keeps everything, so applying an untouched item yields the full code.
        // With zero instructions the range is 1-0 and covers nothing.
        this.ranges.add(new Range(1, this.proto.code.length));
        this.originalCode = this.proto.code.clone();
    }

    public Prototype applySelection() {
        this.proto.code = this.originalCode.clone();
        boolean[] kept = new boolean[this.proto.code.length];
        for (Range range : this.ranges) {
            // Range(2, 4) marks indices 1 to 3. Indices past the end are skipped, and overlapping
            // ranges just mark a slot twice.
            for (int i = range.start - 1; i <= range.end - 1; ++i) {
                if (i < kept.length) {
                    kept[i] = true;
                }
            }
        }

        // instructions outside every selected range are set to 47
        for (int i = 0; i < this.proto.code.length; ++i) {
            if (!kept[i]) {
                this.proto.code[i] = 47;
            }
        }
        return this.proto;
    }

    /**
     * Both applySelection and restore keep the length, so this count does not change after
     * construction.
     */
    public int getInstructionCount() {
        return this.proto.code.length;
    }

    /**
     * Example: ranges 1-10 and 20-30 give "1-10 20-30 " with a trailing space.
     */
    public String getRangeText() {
        StringBuffer buffer = new StringBuffer();
        for (Range range : this.ranges) {
            buffer.append(range.start);
            buffer.append("-");
            buffer.append(range.end);
            buffer.append(" ");
        }

        return buffer.toString();
    }

    public final void restore() {
        this.proto.code = this.originalCode.clone();
    }
}

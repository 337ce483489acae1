package decompiler.core;

import app.model.FunctionNode;
import app.model.Range;

import decompiler.chunk.Prototype;

import org.luaj.vm2.Lua;
import org.luaj.vm2.Print;

/**
 * Stand-in for a Lua decompiler (a real one would outgrow all its callers): prints each function's
 * header and the instructions its FunctionNode selects. An unchecked node prints its header only,
 * the filler instruction 47 is skipped, and a closure opens its nested function unless the node is
 * folded. Code with an opcode that Lua 5.2 does not have fails in createContext.
 */
public class DecompileEngine {
    public static final int FILLER = 47;

    public final Prototype function;
    public final DecompileEngine parent;
    public final int index;
    public final FunctionNode node;

    /** index: this function's place among its parent's nested functions, -1 for the root. */
    public DecompileEngine(Prototype function, DecompileEngine parent, int index, FunctionNode node) {
        this.function = function;
        this.parent = parent;
        this.index = index;
        this.node = node;
    }

    public static class Context {
        public final boolean[] selected;

        Context(boolean[] selected) {
            this.selected = selected;
        }
    }

    public Context createContext() {
        int[] code = function.code;
        for (int i : code)
            if (i != FILLER && Lua.GET_OPCODE(i) > Lua.OP_EXTRAARG)
                throw new IllegalStateException("unreadable instruction " + i);
        boolean[] selected = new boolean[code.length];
        for (Range range : node.ranges)
            for (int pc = Math.max(range.start, 1) - 1; pc < Math.min(range.end, code.length); pc++)
                selected[pc] = true;
        return new Context(selected);
    }

    String name() {
        return parent == null ? "%func" : parent.name() + "-" + (index + 1);
    }

    String indent() {
        return parent == null ? "" : parent.indent() + "  ";
    }

    public void decompile(Context context, Printer out) {
        org.luaj.vm2.Prototype lua = function.lua;
        out.println(indent() + "function " + name() + " -- lines " + lua.linedefined + "-"
                + lua.lastlinedefined + ", " + lua.numparams + " params, " + function.code.length + " instructions");
        if (!node.checked) {
            out.println(indent() + "  -- skipped");
        } else {
            for (int pc = 0; pc < function.code.length; pc++) {
                int i = function.code[pc];
                if (!context.selected[pc] || i == FILLER) continue;
                int op = Lua.GET_OPCODE(i);
                int mode = Lua.getOpMode(op);
                out.println(indent() + "  [" + (pc + 1) + "] " + Print.OPNAMES[op] + " " + Lua.GETARG_A(i) + " "
                        + (mode == Lua.iABC ? Lua.GETARG_B(i) + " " + Lua.GETARG_C(i)
                        : mode == Lua.iAsBx ? Lua.GETARG_sBx(i) : Lua.GETARG_Bx(i)));
                if (op == Lua.OP_CLOSURE && !node.folded && node.children != null) {
                    int child = Lua.GETARG_Bx(i);
                    DecompileEngine engine = new DecompileEngine(function.children[child], this, child, node.children.get(child));
                    engine.decompile(engine.createContext(), out);
                }
            }
        }
        out.println(indent() + "end");
    }
}

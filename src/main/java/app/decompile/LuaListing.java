/*
 * Produces luaj instruction listings of a prototype tree, either printed straight to output or
 * gathered per function into the static listings list. Both ways first give unnamed upvalues the
 * placeholder name "?" so Print can show them. list reassigns the static Print.ps on every call,
 * so after collect mode it points at the last function's buffer rather than at output.
 */
package app.decompile;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.Print;
import org.luaj.vm2.Prototype;
import org.luaj.vm2.Upvaldesc;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Instruction listings through luaj's Print.
 */
public final class LuaListing {
    /**
     * Destination of the non-collect listing, public and static so it can be swapped for another
     * stream.
     */
    public static PrintStream output = System.out;
    /** One listing per function, parents before their children, as buildEntries orders them. */
    public static final List<String> listings = new ArrayList<>();

    /**
     * Without collect, writes the listing of f and its nested functions (with constants, locals
     * and upvalues when full) to output; with collect, adds each function's instructions to
     * listings.
     */
    public static void list(Prototype f, boolean full, boolean collect) {
        nameUpvalues(f);
        if (!collect) {
            Print.ps = output;
            Print.printFunction(f, full);
            return;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        Print.ps = new PrintStream(bytes);
        Print.printCode(f);
        Print.ps.flush();
        // Each function is added before its children, giving a depth-first preorder; listings is
        // never cleared here, so repeated calls append.
        listings.add(bytes.toString());
        for (Prototype child : f.p)
            list(child, full, true);
    }

    /** A stripped chunk has no upvalue names, which Print needs: they are shown as "?". */
    static void nameUpvalues(Prototype f) {
        // The walk covers every nested prototype, because printFunction and the collect recursion
        // both reach them.
        for (Upvaldesc upvalue : f.upvalues)
            if (upvalue.name == null) upvalue.name = LuaString.valueOf("?");
        for (Prototype child : f.p)
            nameUpvalues(child);
    }
}

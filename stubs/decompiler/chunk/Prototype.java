package decompiler.chunk;

import org.luaj.vm2.LuaValue;

/**
 * Stand-in for the Lua decompiler's function prototype, over the one luaj reads: its code,
 * constants and nested functions.
 */
public class Prototype {
    public final org.luaj.vm2.Prototype lua;
    public int[] code;
    public final LuaValue[] constants;
    public final Prototype[] children;

    public Prototype(org.luaj.vm2.Prototype lua) {
        this.lua = lua;
        code = lua.code;
        constants = lua.k;
        children = new Prototype[lua.p.length];
        for (int i = 0; i < children.length; i++)
            children[i] = new Prototype(lua.p[i]);
    }
}

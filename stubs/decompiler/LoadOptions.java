package decompiler;

/**
 * Stand-in for the Lua decompiler's chunk load options; the stand-in reader takes none.
 */
public class LoadOptions {
}

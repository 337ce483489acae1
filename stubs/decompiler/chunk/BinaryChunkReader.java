package decompiler.chunk;

import decompiler.LoadOptions;

import org.luaj.vm2.LoadState;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Stand-in for the Lua decompiler's chunk reader: hands the bytes on to luaj's LoadState.
 */
public class BinaryChunkReader {
    public final Prototype prototype;

    public BinaryChunkReader(ByteBuffer buffer, LoadOptions options) throws IOException {
        byte[] bytes = new byte[buffer.remaining()];
        buffer.get(bytes);
        org.luaj.vm2.Prototype p = LoadState.undump(new ByteArrayInputStream(bytes), "chunk");
        if (p == null) throw new IOException("not a compiled Lua chunk");
        prototype = new Prototype(p);
    }
}

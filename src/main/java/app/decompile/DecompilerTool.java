package app.decompile;

import android.util.Log;

import decompiler.core.DecompileEngine;
import decompiler.core.Printer;
import decompiler.LoadOptions;
import decompiler.chunk.BinaryChunkReader;
import decompiler.chunk.Prototype;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaClosure;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.jse.JsePlatform;

import app.adapter.FunctionListAdapter;
import app.model.FunctionItem;
import app.model.FunctionNode;
import app.model.Range;

public class DecompilerTool
{
    /**
     * Shared interpreter state for writeListing, writeBytecode and listFunctions; the
     * writeBytecode script also leaves a global named file in it.
     */
    public static Globals luaGlobals = JsePlatform.standardGlobals();

    public static boolean decompileToFile(Prototype function, String outPath, FunctionNode node) {
        final DecompileEngine decompiler = new DecompileEngine(function,
            null, -1, node);
        DecompileEngine.Context context = decompiler.createContext();
        PrintStream out;
        try {
            out = new PrintStream(outPath);
            decompiler.decompile(context, new Printer(new PrintSink(out)));
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            return false;
        }
            
        return true;
    }
    
    public static String decompileToString(Prototype function)
    {
		// One selected, folded node spanning positions 1 to code.length covers the whole function.
		List<Range> range = new ArrayList<>();
		range.add(new Range(1, function.code.length));

		final FunctionNode node = new FunctionNode(true, range);
		node.folded = true;

		final DecompileEngine decompiler = new DecompileEngine(function,
            null, -1, node);
		DecompileEngine.Context context = decompiler.createContext();
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            // Autoflush is on, so text printed before a failure is already in baos and is returned
            // after the failure message.
            PrintStream out = new PrintStream(baos, true,"UTF-8");
            DottedPrintSink dps = new DottedPrintSink(out);
            decompiler.decompile(context, new Printer(dps));
            out.flush();
            out.close();
        } catch (Throwable e) {
            Log.w("DecompileTool","decompileToString: ",e);
            return "反编译失败!\n"+new String(baos.toByteArray(),StandardCharsets.UTF_8);
        }

		return new String(baos.toByteArray(),StandardCharsets.UTF_8);
    }
    
	/**
	 * Entry 0 must be the root, each parent must come before its children, and siblings must come
	 * in index order. For %func-2-1 the parts are %func, 2 and 1, so the loop descends into
	 * root.children[1] and appends the new node there. A bare %func adds nothing.
	 */
	public static FunctionNode buildTree(List<FunctionItem> entries) {
		FunctionNode root = new FunctionNode(entries.get(0).selected,
											 entries.get(0).ranges);
		for (FunctionItem entry:entries) {
			String[] indexes = entry.name.split("-");
			FunctionNode parent = root;
			if (indexes.length >=3) {
				for (int i=1;i<=indexes.length-2;i++) {
					int index = Integer.parseInt(indexes[i]) - 1;
					parent = parent.children.get(index);
				}
			}

			if (indexes.length >= 2) {
				if (parent.children == null) {
					parent.children = new ArrayList<>();
				}
				parent.children.add(new FunctionNode(entry.selected, entry.ranges));
			}
		}

		return root;
	}
    /**
     * Compiles a Lua source file with the shared globals and writes LuaListing's listing of its
     * prototype to dest through a 64 KiB buffer; closing the stream flushes that buffer.
     */
    public static boolean writeListing(String code, String dest) {
		PrintStream out = null;
		try {
			LuaListing.output = out =
				new PrintStream(new BufferedOutputStream(new FileOutputStream(dest), 1 << 16));
			LuaClosure chunk = (LuaClosure)luaGlobals.loadfile(code);
			LuaListing.list(chunk.p, false, false);
			LuaListing.output.close();
			return true;
		} catch (Throwable e) {
			e.printStackTrace();
			// a script that fails to load or list still has its file closed
			if (out != null) out.close();
		}

		return false;
	}

    public static boolean writeBytecode(String code,String dest){
		try
		{
			// paths are passed as chunk arguments instead of being spliced into the source
			LuaValue c = luaGlobals.load("local dest,code=... local s=string.dump(loadfile(code),true,true) file=io.open(dest,'w') file:write(s) file:close()"); 
			// The chunk receives dest and code as its varargs, in that order, then dumps the
			// compiled function and writes it to dest; any Lua error ends in false.
			c.call(LuaValue.valueOf(dest), LuaValue.valueOf(code));
			return true;
		}
		catch (Exception e)
		{}
		return false;
	}
	public static boolean isLoadable(String pathToFilename)
	{
		try
		{
			// A fresh Globals keeps this compile-only check away from the shared luaGlobals.
			Globals g=JsePlatform.standardGlobals();
			g.loadfile(pathToFilename);
			return true;
		}
		catch (Exception e)
		{}
		return false;
	}
	public static List<String> listFunctions(String code) {
		LuaListing.listings.clear();
		LuaClosure chunk = (LuaClosure)luaGlobals.loadfile(code);
		LuaListing.list(chunk.p, false, true);
		// Returns the shared LuaListing.listings list itself, so the next call clears the list an
		// earlier caller still holds.
		return LuaListing.listings;
	}
	public static Prototype loadPrototype(String path, LoadOptions options) throws IOException {
		try (RandomAccessFile raf = new RandomAccessFile(path, "r")) {
			ByteBuffer buf = ByteBuffer.allocate((int) raf.length());
			buf.order(ByteOrder.LITTLE_ENDIAN);
			int remains = (int) raf.length();
			FileChannel channel = raf.getChannel();
			// channel.read may fill only part of the buffer, so reading repeats until the file's
			// length is consumed, and the rewind makes parsing start at byte 0.
			while (remains > 0) {
				remains -= channel.read(buf);
			}
			((Buffer) buf).rewind();
			return (new BinaryChunkReader(buf, options)).prototype;
		}
	}
	public static List<FunctionItem> buildEntries(Prototype f) {
		List<FunctionItem> entries = new ArrayList<>();
		// Entries come out depth first with 1-based child numbers: a root with two children, the
		// first having one child, gives %func, %func-1, %func-1-1, %func-2.
		entries.add(new FunctionItem(f, "%func"));
		collectEntries(entries, f, "%func");
		return entries;
	}
	public static Map<Integer,Integer> probeDecompilable(FunctionListAdapter adapter){
		List<FunctionItem> entries=adapter.items;
		Map<Integer,Integer> results=new HashMap<>();
		for (int i=0;i<entries.size();i++){
			Prototype f=entries.get(i).applySelection();
			if (f.code.length>3000) results.put(i,0);
			else{
				boolean decompilable=true;
				try{
					final FunctionNode node = new FunctionNode(true, new ArrayList<Range>() {{add(new Range(1, f.code.length)); }});
					node.folded = true;
					final DecompileEngine decompiler = new DecompileEngine(f, null, -1, node);
					decompiler.createContext();
				}catch(Throwable e){
					decompilable=false;
				}
				if (decompilable) results.put(i,1);
				else results.put(i,-1);
			}
		}
		return results;
	}
	public static void collectEntries(List<FunctionItem> list, Prototype f, String prefix) {
		for (int i=0; i<f.children.length; i++) {
			list.add(new FunctionItem(f.children[i], prefix + "-" + (i+1)));
			collectEntries(list, f.children[i], prefix + "-" + (i+1));
		}
	}
	public static String describeConstants(Prototype f) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream out=null;
		try{
			out = new PrintStream(baos, true,"UTF-8");
		}catch(UnsupportedEncodingException e){
			e.printStackTrace();
		}
		// Writes one line per constant, numbered from 1, such as <1> followed by its text; a
		// constant whose toString throws leaves only its label.
		for (int j=0; j<f.constants.length; j++) {
			out.print("<");
			out.print(j+1);
			out.print("> ");
			try {
				out.print(f.constants[j].toString());
			}
			catch (Exception e) {}
			out.print("\n");
		}
		return new String(baos.toByteArray(),StandardCharsets.UTF_8);
	}
    public static boolean canLoadPrototype(String pathToFilename) {
        try {
            loadPrototype(pathToFilename, new LoadOptions());
            return true;
        } catch (Exception e) {
            // Failures are reported through DebugLog, which prints only while its enabled flag is
            // set.
            DebugLog.logError(e);
            return false;
        }
    }

}

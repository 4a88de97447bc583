// Stand-in for Minecraft's Chunk: its tile entities by position, and whether it is loaded.
package net.minecraft.world.chunk;

import java.util.HashMap;
import java.util.Map;

public class Chunk {
    @SuppressWarnings("rawtypes")
    public final Map field_150816_i = new HashMap();
    public boolean loaded = true;
}

// Stand-in for Minecraft's World: tile entities held in chunks of 16 by 16 blocks.
package net.minecraft.world;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.chunk.Chunk;

public class World {
    public final WorldProvider field_73011_w = new WorldProvider();
    private final Map<String, Chunk> chunks = new HashMap<>();

    public World(int dimension) {
        field_73011_w.field_76574_g = dimension;
    }

    public Chunk func_72964_e(int chunkX, int chunkZ) {
        // Creates an empty chunk, already marked loaded, for any unseen key instead of loading or
        // generating one.
        return chunks.computeIfAbsent(chunkX + "," + chunkZ, k -> new Chunk());
    }

    public boolean func_72899_e(int x, int y, int z) {
        // Ignores y; Minecraft's version also gives false for y outside 0 to 255.
        Chunk chunk = chunks.get((x >> 4) + "," + (z >> 4));
        return chunk != null && chunk.loaded;
    }

    public TileEntity func_147438_o(int x, int y, int z) {
        return (TileEntity) func_72964_e(x >> 4, z >> 4).field_150816_i.get(x + "," + y + "," + z);
    }

    @SuppressWarnings("unchecked")
    public void setTileEntity(int x, int y, int z, TileEntity te) {
        te.field_145850_b = this;
        te.field_145851_c = x;
        te.field_145848_d = y;
        te.field_145849_e = z;
        func_72964_e(x >> 4, z >> 4).field_150816_i.put(x + "," + y + "," + z, te);
    }
}

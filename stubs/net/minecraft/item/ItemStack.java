// Stand-in for Minecraft 1.7.10.
package net.minecraft.item;

import net.minecraft.block.Block;

public class ItemStack {
    public final Object item;

    public ItemStack(Item item) {
        this.item = item;
    }

    public ItemStack(Block block) {
        // Stores the Block itself, where Minecraft's ItemStack keeps the block's Item, so a block
        // stack here never matches an item stack in func_77969_a.
        this.item = block;
    }

    public boolean func_77969_a(ItemStack other) {
        return other != null && item == other.item;
    }
}

// Stand-in for Minecraft 1.7.10.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.creativetab.CreativeTabs;

public class Block {
    /**
     * Ignores material, and the three methods below ignore their arguments and only return this,
     * whereas Minecraft's Block stores each value it is given.
     */
    public Block(Material material) {
    }

    public Block func_149663_c(String name) {
        return this;
    }

    public Block func_149658_d(String textureName) {
        return this;
    }

    public Block func_149647_a(CreativeTabs tab) {
        return this;
    }
}

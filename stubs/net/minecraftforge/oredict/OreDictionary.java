// Stand-in for Forge's OreDictionary: keeps the items registered under each ore name.
package net.minecraftforge.oredict;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.item.ItemStack;

public class OreDictionary {
    private static final Map<String, List<ItemStack>> ores = new HashMap<>();

    public static void registerOre(String name, ItemStack ore) {
        getOres(name).add(ore);
    }

    public static List<ItemStack> getOres(String name) {
        return ores.computeIfAbsent(name, k -> new ArrayList<>());
    }
}

// Stand-in for the classic mod's item lookup: answers from its Ic2Items by field name.
package obvelor.api;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import obvelor.core.Ic2Items;

public class ObveLorItems {
    public static ItemStack getItem(String name) {
        try {
            Object value = Ic2Items.class.getField(name).get(null);
            return value instanceof Item ? new ItemStack((Item) value) : (ItemStack) value;
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}

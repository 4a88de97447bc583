package obvelor.api_compat.reactor;

import ic2.api.reactor.IReactor;

import net.minecraft.item.ItemStack;

/** Presents a classic reactor as an IC2 one, where MiscChangesClassAdapter replaced a CHECKCAST. */
public class ReactorAdapter implements IReactor {
    private final obvelor.api.IReactor reactor;

    private ReactorAdapter(obvelor.api.IReactor reactor) {
        this.reactor = reactor;
    }

    /** Throws ClassCastException for an object that is no reactor, as the CHECKCAST did. */
    public static IReactor cast(Object o) {
        if (o == null || o instanceof IReactor) return (IReactor) o;
        return new ReactorAdapter((obvelor.api.IReactor) o);
    }

    @Override
    public int getHeat() {
        return reactor.getHeat();
    }

    @Override
    public void setHeat(int heat) {
        reactor.setHeat(heat);
    }

    @Override
    public int addHeat(int amount) {
        return reactor.addHeat(amount);
    }

    @Override
    public int getMaxHeat() {
        return reactor.getMaxHeat();
    }

    @Override
    public ItemStack getItemAt(int x, int y) {
        return reactor.getItemAt(x, y);
    }

    @Override
    public void setItemAt(int x, int y, ItemStack item) {
        reactor.setItemAt(x, y, item);
    }

    /** The classic reactor counts output in whole units, so the fraction is dropped. */
    @Override
    public float addOutput(float energy) {
        return reactor.addOutput((int) energy);
    }
}

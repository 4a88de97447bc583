package example.othermod;

import ic2.api.energy.tile.IEnergySource;

import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.common.util.ForgeDirection;

/** Another mod's generator, written against the ic2 API: it offers up to 32 EU a tick from its store. */
public class Generator extends TileEntity implements IEnergySource {
    public double stored = 1000;

    @Override
    public boolean emitsEnergyTo(TileEntity receiver, ForgeDirection direction) {
        return true;
    }

    @Override
    public double getOfferedEnergy() {
        return Math.min(stored, 32);
    }

    @Override
    public void drawEnergy(double amount) {
        stored -= amount;
    }

    @Override
    public int getSourceTier() {
        return 1;
    }
}

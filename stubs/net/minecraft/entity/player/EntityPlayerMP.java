// Stand-in for Minecraft 1.7.10.
package net.minecraft.entity.player;

public class EntityPlayerMP extends EntityPlayer {
}

/*
 * Carries an event raised on a client to a server tile entity as five ints: coordinates, dimension
 * and event id. fromBytes must read the fields in the order toBytes writes them.
 */
package obvelor.api_compat.network;

import cpw.mods.fml.common.network.simpleimpl.IMessage;

import ic2.api.network.INetworkClientTileEntityEventListener;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.tileentity.TileEntity;

/** An event sent by a client to a tile entity. */
public class MessageClientTileEntityEvent implements IMessage {
	int x, y, z;
	int dim;
	int event;

	@Override
	public void fromBytes(ByteBuf buf) {
		this.x = buf.readInt();
		this.y = buf.readInt();
		this.z = buf.readInt();
		this.dim = buf.readInt();
		this.event = buf.readInt();
	}

	@Override
	public void toBytes(ByteBuf buf) {
		buf.writeInt(this.x);
		buf.writeInt(this.y);
		buf.writeInt(this.z);
		buf.writeInt(this.dim);
		buf.writeInt(this.event);
	}

	/**
	 * A null tile entity, or one that is not a listener, ignores the event.
	 */
	public void applyTo(EntityPlayerMP player, TileEntity te) {
		if (te instanceof INetworkClientTileEntityEventListener) {
			((INetworkClientTileEntityEventListener) te).onNetworkEvent(player, this.event);
		}
	}
}

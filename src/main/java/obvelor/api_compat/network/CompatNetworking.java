/*
 * Sets up a SimpleNetworkWrapper channel with two messages. Server-to-client tile-entity field
 * updates are applied in the client world, and client-to-server tile events are applied after
 * position checks. A chunk-watch listener re-sends every networked field of a chunk's tile
 * entities. init must run before NetworkManagerExtraMethods uses SNW.
 */
package obvelor.api_compat.network;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;
import cpw.mods.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import cpw.mods.fml.relauncher.Side;

import ic2.api.network.INetworkDataProvider;

import java.util.Collection;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.chunk.Chunk;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.ChunkWatchEvent;

public class CompatNetworking {
	/**
	 * These are the discriminators passed to registerMessage, and each message class needs its
	 * own.
	 */
	public static final byte UPDATE_TE_FIELD_MESSAGE = 0;
	public static final byte CLIENT_TILE_EVENT_MESSAGE = 1;

	public static SimpleNetworkWrapper SNW;

	public static void init() {
		SNW = new SimpleNetworkWrapper("IC2ClassicCompat");

		SNW.registerMessage(new IMessageHandler<MessageUpdateTEField, IMessage>() {
			@Override
			public IMessage onMessage(MessageUpdateTEField message, MessageContext ctx) {
				// An update is dropped when the client world's field_76574_g differs from
				// message.dimension, or when no tile entity is at the position. Returning null
				// sends no reply.
				if (Minecraft.func_71410_x().field_71441_e.field_73011_w.field_76574_g != message.dimension)
					return null;

				TileEntity te = Minecraft.func_71410_x().field_71441_e.func_147438_o(message.x, message.y, message.z);
				if (te == null)
					return null;

				message.applyTo(te);

				return null;
			}
		}, MessageUpdateTEField.class, UPDATE_TE_FIELD_MESSAGE, Side.CLIENT);

		SNW.registerMessage(new IMessageHandler<MessageClientTileEntityEvent, IMessage>() {
			@Override
			public IMessage onMessage(MessageClientTileEntityEvent message, MessageContext ctx) {
				EntityPlayerMP ply = ctx.getServerHandler().field_147369_b;
				if (ply.field_70170_p.field_73011_w.field_76574_g != message.dim) return null;

				double dx = ply.field_70165_t - message.x;
				double dy = ply.field_70163_u - message.y;
				double dz = ply.field_70161_v - message.z;

				// A squared distance over 256 means more than 16 units away. Offsets 10, 10, 5
				// give 225 and pass, while 12, 12, 0 give 288 and are dropped.
				if (dx * dx + dy * dy + dz * dz > 256)
					return null;

				// The message is ignored when func_72899_e is false for the position, before any
				// tile-entity lookup.
				if (!ply.field_70170_p.func_72899_e(message.x, message.y, message.z))
					return null;

				TileEntity te = ply.field_70170_p.func_147438_o(message.x, message.y, message.z);
				if (te == null)
					return null;

				message.applyTo(ply, te);

				return null;
			}
		}, MessageClientTileEntityEvent.class, CLIENT_TILE_EVENT_MESSAGE, Side.SERVER);

		MinecraftForge.EVENT_BUS.register(new EventListener());
	}

	public static class EventListener {
		@SubscribeEvent
		public void onChunkSend(ChunkWatchEvent.Watch evt) {
			Chunk chunk = evt.player.field_70170_p.func_72964_e(evt.chunk.field_77276_a, evt.chunk.field_77275_b);
			for (TileEntity te : (Collection<TileEntity>) chunk.field_150816_i.values()) {
				if (!(te instanceof INetworkDataProvider)) continue;

				for (String fieldName : ((INetworkDataProvider) te).getNetworkedFields()) {
					// Passes null as the manager. Each field goes out through sendToAllAround, so
					// players near the tile entity receive it, not only evt.player.
					NetworkManagerExtraMethods.updateTileEntityField(null, te, fieldName);
				}
			}
		}
	}
}

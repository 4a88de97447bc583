// Stand-in for FML, with client and server in one process: a message goes through a ByteBuf, after
// its discriminator, to the handler registered for it on the receiving side.
package cpw.mods.fml.common.network.simpleimpl;

import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.relauncher.Side;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.network.NetHandlerPlayServer;

@SuppressWarnings({"rawtypes", "unchecked"})
public class SimpleNetworkWrapper {
    private final Map<Object, Object> registered = new HashMap<>();

    // channelName is ignored, where FML opens a channel under that name.
    public SimpleNetworkWrapper(String channelName) {
    }

    public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(
            IMessageHandler<? super REQ, ? extends REPLY> handler, Class<REQ> type, int discriminator, Side side) {
        registered.put(type, discriminator);
        registered.put(side + ":" + discriminator, new Object[] {type, handler});
    }

    public void sendToAllAround(IMessage message, NetworkRegistry.TargetPoint point) {
        // Ignores the target point and hands the message at once to the CLIENT handler with a null
        // server handler, where FML sends a packet to players in range.
        deliver(message, Side.CLIENT, new MessageContext(null));
    }

    public void sendToServer(IMessage message) {
        deliver(message, Side.SERVER, new MessageContext(new NetHandlerPlayServer(Minecraft.func_71410_x().player)));
    }

    private void deliver(IMessage message, Side side, MessageContext ctx) {
        ByteBuf buf = Unpooled.buffer();
        buf.writeByte((Integer) registered.get(message.getClass()));
        message.toBytes(buf);
        Object[] receiver = (Object[]) registered.get(side + ":" + buf.readByte());
        try {
            IMessage received = ((Class<IMessage>) receiver[0]).newInstance();
            received.fromBytes(buf);
            ((IMessageHandler) receiver[1]).onMessage(received, ctx);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}

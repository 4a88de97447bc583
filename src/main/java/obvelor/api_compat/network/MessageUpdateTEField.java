/*
 * Carries one tile-entity field value: position, dimension, field name and value, with the name
 * and value encoded by ObjectIO. applyTo then sets that value on the tile entity by reflection.
 */
package obvelor.api_compat.network;

import cpw.mods.fml.common.network.simpleimpl.IMessage;

import ic2.api.network.INetworkUpdateListener;

import io.netty.buffer.ByteBuf;

import java.lang.reflect.Field;

import net.minecraft.tileentity.TileEntity;

public class MessageUpdateTEField implements IMessage {
	int x, y, z;
	int dimension;
	String fieldName;
	Object value;

	@Override
	public void fromBytes(ByteBuf buf) {
		// Reads in exactly the order toBytes writes: x, y, z, dimension, name, value.
		this.x = buf.readInt();
		this.y = buf.readInt();
		this.z = buf.readInt();
		this.dimension = buf.readInt();

		this.fieldName = ObjectIO.readString(buf);
		this.value = ObjectIO.read(buf);
	}

	@Override
	public void toBytes(ByteBuf buf) {
		buf.writeInt(this.x);
		buf.writeInt(this.y);
		buf.writeInt(this.z);
		buf.writeInt(this.dimension);

		ObjectIO.writeString(this.fieldName, buf);
		ObjectIO.write(this.value, buf);
	}

	public void applyTo(TileEntity te) {
		try {
			// Reflection failures become a RuntimeException, and the listener is notified only
			// after the field is set.
			getField(te, fieldName).set(te, this.value);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException("Failed to set " + this.fieldName + " on " + te.getClass().getName(), e);
		}

		if (te instanceof INetworkUpdateListener) {
			((INetworkUpdateListener) te).onNetworkUpdate(fieldName);
		}
	}

	public static Field getField(TileEntity te, String fieldName)
			throws ReflectiveOperationException {
		return getField(te.getClass(), fieldName);
	}

	public static Field getField(Class<?> clazz, String fieldName)
			throws ReflectiveOperationException {
		// Walks up from the runtime class, so inherited and private fields are found. Reaching
		// Object means no class declares the name, which gives NoSuchFieldException.
		if (clazz == Object.class) throw new NoSuchFieldException();

		try {
			Field f = clazz.getDeclaredField(fieldName);
			f.setAccessible(true);
			return f;
		} catch (NoSuchFieldException e) {
			return getField(clazz.getSuperclass(), fieldName);
		}
	}
}

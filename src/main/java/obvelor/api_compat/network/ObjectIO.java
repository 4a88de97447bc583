/*
 * Writes a single value as a one-byte type tag followed by the value, and read reverses this. Tag
 * -1 stands for null; any other tag is the index of the value's exact class in TYPES.
 */
package obvelor.api_compat.network;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

/** Writes a field's value after a tag for its type: null, a boxed primitive or a String. */
public class ObjectIO {
	/**
	 * The list's order defines the wire tags, so reordering it changes what both write and read
	 * expect.
	 */
	private static final List<Class<?>> TYPES = Arrays.asList(Boolean.class, Byte.class, Short.class,
			Integer.class, Long.class, Float.class, Double.class, Character.class, String.class);

	public static void write(Object value, ByteBuf buf) {
		if (value == null) {
			buf.writeByte(-1);
			return;
		}
		// indexOf matches exact classes, so an array such as int[] or any other unlisted class
		// gets -1 and is refused.
		int tag = TYPES.indexOf(value.getClass());
		if (tag < 0) throw new IllegalArgumentException("Cannot send a value of type " + value.getClass().getName());
		buf.writeByte(tag);
		switch (tag) {
		case 0: buf.writeBoolean((Boolean) value); break;
		case 1: buf.writeByte((Byte) value); break;
		case 2: buf.writeShort((Short) value); break;
		case 3: buf.writeInt((Integer) value); break;
		case 4: buf.writeLong((Long) value); break;
		case 5: buf.writeFloat((Float) value); break;
		case 6: buf.writeDouble((Double) value); break;
		case 7: buf.writeChar((Character) value); break;
		default: writeString((String) value, buf);
		}
	}

	public static Object read(ByteBuf buf) {
		// A tag that write never produces, such as 9, throws instead of returning a value.
		byte tag = buf.readByte();
		switch (tag) {
		case -1: return null;
		case 0: return buf.readBoolean();
		case 1: return buf.readByte();
		case 2: return buf.readShort();
		case 3: return buf.readInt();
		case 4: return buf.readLong();
		case 5: return buf.readFloat();
		case 6: return buf.readDouble();
		case 7: return buf.readChar();
		case 8: return readString(buf);
		default: throw new IllegalArgumentException("Unknown type tag " + tag);
		}
	}

	public static void writeString(String s, ByteBuf buf) {
		// The length prefix counts UTF-8 bytes, not chars: "sé" has two chars but is written as 3
		// followed by three bytes.
		byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
		buf.writeInt(bytes.length);
		buf.writeBytes(bytes);
	}

	public static String readString(ByteBuf buf) {
		byte[] bytes = new byte[buf.readInt()];
		buf.readBytes(bytes);
		return new String(bytes, StandardCharsets.UTF_8);
	}
}

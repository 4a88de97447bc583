/*
 * Reads a tile entity's field by reflection and sends it, together with the tile entity's position
 * and dimension, to every player within range 500 of that point.
 */
package obvelor.api_compat.network;

import cpw.mods.fml.common.network.NetworkRegistry;

import obvelor.core.network.NetworkManager;

import net.minecraft.tileentity.TileEntity;

public class NetworkManagerExtraMethods {
	public static void updateTileEntityField(NetworkManager networkManager, TileEntity te, String fieldName) {
		MessageUpdateTEField m = new MessageUpdateTEField();
		m.x = te.field_145851_c;
		m.y = te.field_145848_d;
		m.z = te.field_145849_e;
		m.dimension = te.func_145831_w().field_73011_w.field_76574_g;
		m.fieldName = fieldName;
		try {
			// A missing field surfaces as a RuntimeException before anything is sent.
			m.value = MessageUpdateTEField.getField(te, fieldName).get(te);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException("Failed to get field " + fieldName + " on " + te.getClass().getName(), e);
		}
		CompatNetworking.SNW.sendToAllAround(m, new NetworkRegistry.TargetPoint(m.dimension, m.x, m.y, m.z, 500));
	}
}

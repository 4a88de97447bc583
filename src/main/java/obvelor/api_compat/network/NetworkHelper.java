package obvelor.api_compat.network;

import obvelor.core.network.NetworkManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import net.minecraft.tileentity.TileEntity;

/**
 * Takes the place of ic2.api.network.NetworkHelper in transformed classes (see Transformer), and
 * of every Method.invoke in them (see MiscChangesClassAdapter).
 */
public class NetworkHelper {
	public static void updateTileEntityField(TileEntity te, String field) {
		NetworkManagerExtraMethods.updateTileEntityField(null, te, field);
	}

	public static void initiateClientTileEntityEvent(TileEntity te, int event) {
		MessageClientTileEntityEvent m = new MessageClientTileEntityEvent();
		m.x = te.field_145851_c;
		m.y = te.field_145848_d;
		m.z = te.field_145849_e;
		m.dim = te.func_145831_w().field_73011_w.field_76574_g;
		m.event = event;
		CompatNetworking.SNW.sendToServer(m);
	}

	/** Sends on a reflective updateTileEntityField as a direct one; any other call is made unchanged. */
	public static Object Method_invoke_hook(Method method, Object target, Object[] args)
			throws IllegalAccessException, InvocationTargetException {
		if (method.getName().equals("updateTileEntityField") && NetworkManager.class.isAssignableFrom(method.getDeclaringClass())) {
			NetworkManagerExtraMethods.updateTileEntityField((NetworkManager) target, (TileEntity) args[0], (String) args[1]);
			return null;
		}
		return method.invoke(target, args);
	}
}

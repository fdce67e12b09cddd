// Stand-in for the Bukkit server API: hands each event to every registered @EventHandler method
// whose parameter takes it.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private final List<Map.Entry<Listener, Method>> handlers = new ArrayList<>();
	private final List<Permission> permissions = new ArrayList<>();

	/**
	 * The plugin argument is ignored, and handlers run in registration order with no priorities,
	 * unlike Bukkit.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) {
				handlers.add(Map.entry(listener, method));
			}
		}
	}

	public void callEvent(Object event) throws ReflectiveOperationException {
		for (Map.Entry<Listener, Method> handler : handlers) {
			if (handler.getValue().getParameterTypes()[0].isInstance(event)) {
				handler.getValue().invoke(handler.getKey(), event);
			}
		}
	}

	public void addPermission(Permission permission) {
		permissions.add(permission);
	}

	public List<Permission> getPermissions() {
		return permissions;
	}
}

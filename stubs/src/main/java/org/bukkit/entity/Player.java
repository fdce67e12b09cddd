// Stand-in for the Bukkit server API: an online player of the stand-in server.
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.util.Vector;

public class Player implements Entity, CommandSender {
	private final String name;
	private final boolean op;
	private final List<String> permissions;
	private final PrintStream out;
	private Location location;
	private Vector velocity = new Vector(0, 0, 0);

	public Player(String name, boolean op, List<String> permissions, Location location, PrintStream out) {
		this.name = name;
		this.op = op;
		this.permissions = permissions;
		this.location = location;
		this.out = out;
	}

	public boolean isOp() {
		return op;
	}

	/** As on a server, an operator holds every permission. */
	public boolean hasPermission(String permission) {
		return op || permissions.contains(permission);
	}

	@Override
	public void sendMessage(String message) {
		out.println(name + ": " + ChatColor.stripColor(message));
	}

	public Location getLocation() {
		return location;
	}

	/**
	 * Returns nothing and fires no teleport event, unlike Bukkit's teleport, which returns a
	 * boolean.
	 */
	public void teleport(Location location) {
		this.location = location;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public Vector getVelocity() {
		return velocity;
	}

	public void setVelocity(Vector velocity) {
		this.velocity = velocity;
	}
}

/*
 * Guards the building of a launch pad, which is a launch block resting directly on an activate
 * block, both given as numeric block IDs in the plugin config. When a placed block completes such
 * a pair from either side, players who are op or hold the create permission get a confirmation,
 * and the placement is cancelled for everyone else.
 */
package me.valdatra;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;

public class PadCreateListener implements Listener {
	PandasLaunchPad main;
	
	/**
	 * Registers itself with the plugin manager, so constructing the listener is all the plugin has
	 * to do to start receiving placement events.
	 */
	public PadCreateListener(PandasLaunchPad plugin) {
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
		main = plugin;
	}

	@EventHandler
	public void onPadCreate(BlockPlaceEvent e) {
		// The IDs are read on every placement, so values changed through /plp take effect on the
		// very next block placed.
		int LaunchBlock = main.getConfig().getInt("LaunchBlock");
		int ActivateBlock = main.getConfig().getInt("ActivateBlock");
		// Placing the launch block on top: the block one below decides whether a pad was
		// completed, e.g. a placement at y=65 checks y=64.
		if(e.getBlockPlaced().getTypeId() == LaunchBlock) {
			Location launchBLoc = e.getBlockPlaced().getLocation();
			int launchBX = launchBLoc.getBlockX();
			int launchBY = launchBLoc.getBlockY();
			int launchBZ = launchBLoc.getBlockZ();
			Location belowLoc= new Location(launchBLoc.getWorld(), launchBX, launchBY - 1, launchBZ);
			if(belowLoc.getBlock().getTypeId() == ActivateBlock) {
				if(e.getPlayer().isOp() || e.getPlayer().hasPermission("pandasLaunchPad.canCreate")) {
					e.getPlayer().sendMessage(ChatColor.GREEN + "[PandasLaunchPad] Launch Pad Created!");
				}
				else {
					e.getPlayer().sendMessage(ChatColor.DARK_RED + "You do not have permission to create a launch pad!");
					e.setCancelled(true);
				}
				// Returning here stops the activate-block check below from also running when both
				// configured IDs are equal; a non-matching block below falls through to it
				// instead.
				return;
			}
		}
		// Placing the activate block underneath an existing launch block: the block one above must
		// match.
		if(e.getBlockPlaced().getTypeId() == ActivateBlock) {
			Location activateBLoc = e.getBlockPlaced().getLocation();
			int activateBX = activateBLoc.getBlockX();
			int activateBY = activateBLoc.getBlockY();
			int activateBZ = activateBLoc.getBlockZ();
			Location aboveLoc= new Location(activateBLoc.getWorld(), activateBX, activateBY + 1, activateBZ);
			if(aboveLoc.getBlock().getTypeId() == LaunchBlock) {
				if(e.getPlayer().isOp() || e.getPlayer().hasPermission("pandasLaunchPad.canCreate")) {
					e.getPlayer().sendMessage(ChatColor.GREEN + "[PandasLaunchPad] Launch Pad Created!");
				}
				else {
					e.getPlayer().sendMessage(ChatColor.DARK_RED + "You do not have permission to create a launch pad!");
					e.setCancelled(true);
				}
			}
		}
	}
}

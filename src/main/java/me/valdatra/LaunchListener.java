package me.valdatra;

import java.util.ArrayList;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.util.Vector;

public class LaunchListener implements Listener {

	PandasLaunchPad configGetter;  //Gets our config
	private ArrayList<Player> noFallDamage = new ArrayList<Player>();

	public LaunchListener(PandasLaunchPad plugin) { //Get Our Plugin
		plugin.getServer().getPluginManager()
				.registerEvents(this, plugin); //add the events (This class)
		configGetter = plugin; //Keep the plugin so its config can be read later
	}

	@EventHandler
	public void onPlayerMove(PlayerMoveEvent e) {

		int LaunchBlock = configGetter.getConfig().getInt("LaunchBlock"); //Get the LaunchBlock from the config
		int ActivateBlock = configGetter.getConfig().getInt("ActivateBlock"); //Get the ActivateBlock from the config
		String FallDamage = configGetter.getConfig().getString("FallDamage");


		// Moves inside the same block, such as turning the head, are ignored, so standing on a pad
		// launches once per block entered.
		if (e.getTo().getBlockX() == e.getFrom().getBlockX() && e.getTo().getBlockY() == e.getFrom().getBlockY()
				&& e.getTo().getBlockZ() == e.getFrom().getBlockZ()) {
			return;
		}

		// && binds before ||, so an op passes this test on any block; the type check below still
		// requires the launch block for everyone.
		if (e.getTo().getBlock().getRelative(BlockFace.DOWN).getTypeId() == LaunchBlock && e.getPlayer().hasPermission("pandasLaunchPad.canUse") || e.getPlayer().isOp()) {

			Location location = e.getTo().getBlock().getRelative(BlockFace.DOWN).getLocation(); //Gets the location of the block the player is on.

			if (location.getBlock().getTypeId() != LaunchBlock) {
				return;
			}
			Location belowLocation = new Location(location.getWorld(), location.getX(), (location.getY() - 1), location.getZ()); //Gets the position one space under the block that is under the player

			if (belowLocation.getBlock().getTypeId() == ActivateBlock) {

				int LaunchAmount = configGetter.getConfig().getInt("LaunchAmount"); //Get the LaunchAmount from the config (how far a player goes).

				e.getPlayer().setVelocity(e.getPlayer().getLocation().getDirection().multiply(LaunchAmount)); //Directionally launch the player using the LaunchAmount from config
				// Keeps the horizontal part of the directional launch but always replaces the
				// vertical speed with 1.0.
				e.getPlayer().setVelocity(new Vector(e.getPlayer().getVelocity().getX(), 1.0D, e.getPlayer().getVelocity().getZ())); //Set the vertical launch speed of the player

				Location playerLocation = e.getPlayer().getLocation(); //Get the location of the player (this is where the noise will come from).
				e.getPlayer().getWorld().playSound(playerLocation, Sound.BAT_TAKEOFF, 1F, 0F); //Make a sound at playerLocation

				// Only the exact, case-sensitive value "true" keeps fall damage; any other value, or
				// none, protects the next fall.
				if ("true".equals(FallDamage)) {
					return;
				}
				// A player launched again before landing is listed once, so one fall is cancelled.
				if (!noFallDamage.contains(e.getPlayer())) {
					noFallDamage.add(e.getPlayer());
				}
			}

		}

	}
	@EventHandler
	public void onPlayerDamage(EntityDamageEvent e){
		if(e.getEntity() instanceof Player){
			Player player = (Player)e.getEntity();
			// Only the first fall after a launch is cancelled, then the player is dropped from the
			// list.
			if(e.getCause() == EntityDamageEvent.DamageCause.FALL && noFallDamage.contains(player)){
				e.setCancelled(true);
				e.setDamage(0.0D);
				noFallDamage.remove(player);
			}
		}
	}
	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent e) {
		noFallDamage.remove(e.getPlayer());
	}

}

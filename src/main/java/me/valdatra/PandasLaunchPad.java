/*
 * Plugin entry point that starts the launch and pad-creation listeners, registers the permission
 * nodes and writes default config values on first run. The /plp command lets ops or holders of the
 * matching permission change the launch block, activate block, launch amount and fall-damage
 * setting, each written to the shared config and saved at once, and also prints plugin info and
 * help. The pad-creation listener reads the block IDs back from this config whenever a block is
 * placed.
 */
package me.valdatra;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class PandasLaunchPad extends JavaPlugin {

	/**
	 * These nodes are registered in onEnable, but the command and listener checks use the same
	 * node strings written out literally, so renaming a node means changing both places.
	 */
	public Permission playerPermission = new Permission("pandasLaunchPad.canUse");
	public Permission helpPermission = new Permission("pandasLaunchPad.help");
	public Permission setLaunchAmountPermission = new Permission("pandasLaunchPad.canSetLaunchAmount");
	public Permission setLaunchBlockPermission = new Permission("pandasLaunchPad.canSetLaunchBlock");
	public Permission setActivateBlockPermission = new Permission("pandasLaunchPad.canSetActivateBlock");
	public Permission allowFallDamagePermission = new Permission("pandasLaunchPad.canSetFallDamage");
	public Permission createPermission = new Permission("pandasLaunchPad.canCreate");
	/**
	 * Taken once when the plugin object is built and shared by onEnable and onCommand; every set
	 * is followed by saveConfig so the change also reaches the file.
	 */
	FileConfiguration config = this.getConfig();

	public void onEnable() {
		getLogger().info("[PandasLaunchPad] Loaded Successfully v1.0");
		// Each listener registers itself in its constructor, so the instances do not need to be
		// kept.
		new LaunchListener(this);
		new PadCreateListener(this);
		PluginManager pm = this.getServer().getPluginManager();
		pm.addPermission(playerPermission);
		pm.addPermission(setLaunchAmountPermission);
		pm.addPermission(setLaunchBlockPermission);
		pm.addPermission(setActivateBlockPermission);
		pm.addPermission(helpPermission);
		pm.addPermission(createPermission);
		pm.addPermission(allowFallDamagePermission);
		// Defaults are written only when the version key is absent, as on a fresh config; an
		// existing file keeps its values even if other keys are missing.
		if (!config.contains("version")) {
			config.set("version", 2.0);
			config.set("LaunchAmount", 4);
			config.set("LaunchBlock", 41);
			config.set("ActivateBlock", 7);
			config.set("FallDamage", "false");
			saveConfig();
		}
		// A config marked 1.0 only has its version raised to 2.0; no other key is added or
		// changed.
		if(config.getDouble("version") == 1.0) {
			config.set("version", 2.0);
			saveConfig();
		}
	}

	public void onDisable() {

	}

	/**
	 * Handles only /plp sent by a player; console senders and any other command reach the final
	 * return false. Each subcommand branch returns true after replying, so at most one branch
	 * runs.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (cmd.getName().equalsIgnoreCase("plp") && sender instanceof Player) {
			Player player = (Player) sender;
			if (args.length == 0) {
				player.sendMessage(ChatColor.GREEN + "[INFO] " + "PandasLaunchPad v1.0");
				player.sendMessage(ChatColor.GREEN + "Developed By:" + ChatColor.BLUE + " BlockSmith42");
				player.sendMessage(ChatColor.GREEN + "Type" + ChatColor.GOLD + " /PandasLaunchPad help "
						+ ChatColor.GREEN + "for help.");
				return true;
			}

			// Subcommands match case-insensitively, so setLaunchBlock and SETLAUNCHBLOCK both land
			// here.
			if (args[0].toString().equalsIgnoreCase("setlaunchblock")) {
				if (player.isOp() || player.hasPermission("pandasLaunchPad.canSetLaunchBlock")) {
					// The pattern allows at most nine digits, so parseInt below cannot overflow:
					// 999999999 is accepted, while 1234567890 or "abc" gets the usage message.
					if (args.length < 2 || !args[1].matches("-?\\d{1,9}")) {
						player.sendMessage(ChatColor.DARK_RED + "Usage: /plp setLaunchBlock <itemID>");
						return true;
					}
					int setLaunchBlock = Integer.parseInt(args[1].toString());
					config.set("LaunchBlock", setLaunchBlock);
					saveConfig();
					player.sendMessage(ChatColor.GREEN + "[PandasLaunchPad] LaunchBlock has been set to " + args[1].toString());
					return true;
				} else
					player.sendMessage(ChatColor.DARK_RED + "You do not have permission for this command.");
				return true;
			}

			// The same pattern accepts a leading minus, so an amount such as -3 is stored as
			// given.
			if (args[0].toString().equalsIgnoreCase("setlaunchamount")) {
				if (player.isOp() || player.hasPermission("pandasLaunchPad.canSetLaunchAmount")) {
					if (args.length < 2 || !args[1].matches("-?\\d{1,9}")) {
						player.sendMessage(ChatColor.DARK_RED + "Usage: /plp setLaunchAmount <Amount>");
						return true;
					}
					int setLaunchAmount = Integer.parseInt(args[1].toString());
					config.set("LaunchAmount", setLaunchAmount);
					saveConfig();
					player.sendMessage(ChatColor.GREEN + "[PandasLaunchPad] LaunchAmount has been set to " + args[1].toString());
					return true;
				} else
					player.sendMessage(ChatColor.DARK_RED + "You do not have permission to use this command!");
				return true;
			}

			if (args[0].toString().equalsIgnoreCase("setactivateblock")) {
				if (player.isOp() || player.hasPermission("pandasLaunchPad.canSetActivateBlock")) {
					if (args.length < 2 || !args[1].matches("-?\\d{1,9}")) {
						player.sendMessage(ChatColor.DARK_RED + "Usage: /plp setActivateBlock <itemID>");
						return true;
					}
					int setActivateBlock = Integer.parseInt(args[1].toString());
					config.set("ActivateBlock", setActivateBlock);
					saveConfig();
					player.sendMessage(ChatColor.GREEN + "[PandasLaunchPad] ActivateBlock has been set to " + args[1].toString());
					return true;
				} else
					player.sendMessage(ChatColor.DARK_RED + "You do not have permission to use this command!");
				return true;
			}

			if(args[0].toString().equalsIgnoreCase("allowfalldamage")) {
				if(player.isOp() || player.hasPermission("pandasLaunchPad.canSetFallDamage")) {
					// The match is exact and case-sensitive, so "TRUE" falls to the usage message;
					// the value is stored as a string, just like the default written in onEnable.
					if(args.length > 1 && (args[1].toString().equals("true") || args[1].toString().equals("false"))) {
						config.set("FallDamage", args[1].toString());
						saveConfig();
						player.sendMessage(ChatColor.GREEN + "[PandasLaunchPad] FallDamage set to " + args[1].toString());
						return true;
					} else
						player.sendMessage(ChatColor.DARK_RED + "Usage: /plp allowFallDamage <true|false>");
				} else
					player.sendMessage(ChatColor.DARK_RED + "You do not have permission to use this command!");
				// Reached after either the usage or the permission message, so the command is
				// still reported as handled.
				return true;
			}

			if (args[0].toString().equalsIgnoreCase("help")) {
				if (player.isOp() || player.hasPermission("pandasLaunchPad.help")) {
					player.sendMessage(ChatColor.GRAY + "            [" + ChatColor.AQUA + "PandasLaunchPad" + ChatColor.GRAY + "]");
					player.sendMessage(ChatColor.GREEN + "/plp setLaunchAmount <Amount>:" + ChatColor.WHITE
							+ " Set the launch amount when you stepp on the pad. (Defualt is 4.)");
					player.sendMessage(ChatColor.GREEN + "/plp setLaunchBlock <itemID>:" + ChatColor.WHITE
							+ " Set the block that will launch you when you stand on it. Defualt is 41 (Gold Block)");
					player.sendMessage(ChatColor.GREEN + "/plp setActivateBlock <itemID>:" + ChatColor.WHITE
							+ " Set the block that is placed under the launch block to activate it. Defualt is 7 (Bedrock)");
					player.sendMessage(ChatColor.GREEN + "/plp allowFallDamage <true|false>:" + ChatColor.WHITE + " True: Player takes fall damage after using launch pad. False: Player does not take fall damage after using launch pad. (Default: False)");
				} else
					player.sendMessage(ChatColor.DARK_RED + "You do not have permission to use this command!");
				return true;
			}

			// Any first argument not claimed by a branch above arrives here and is reported as
			// unknown.
			if (!args[0].toString().equalsIgnoreCase("help") || !args[0].toString().equalsIgnoreCase("setActivateBlock")
					|| !args[0].toString().equalsIgnoreCase("setLaunchBlock")
					|| !args[0].toString().equalsIgnoreCase("setLaunchAmount")) {
				player.sendMessage(ChatColor.DARK_RED + "Syntax Error: Unknown argument '" + args[0].toString() + "'. Type /plp help");
				return true;
			}
		}

		// Returning false makes Bukkit send the command's usage text to the sender.
		return false;
	}

}

// Stand-in for the Bukkit server API: a plain server that loads the plug-in named in plugin.yml and
// turns typed lines into the events and commands a real server would deliver, printing what a
// player would notice.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final File folder;
	private final PrintStream out;
	private final World world;
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, Player> players = new LinkedHashMap<>();
	private Map<String, Map<String, Object>> commands;
	private JavaPlugin plugin;

	public Server(File folder, PrintStream out) {
		this.folder = folder;
		this.out = out;
		world = new World(out);
		Bukkit.setServer(this);
	}

	public static void main(String[] args) throws Exception {
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %5$s%n");
		new Server(new File("."), System.out).run(new BufferedReader(new InputStreamReader(System.in)));
	}

	public void run(BufferedReader in) throws Exception {
		Map<String, Object> description = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		commands = (Map<String, Map<String, Object>>) description.get("commands");
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
		plugin.onEnable();
		for (String line; (line = in.readLine()) != null;) {
			try {
				handle(line.trim().split("\\s+"));
			} catch (Exception e) {
				out.println("error: " + (e instanceof InvocationTargetException ? e.getCause() : e));
			}
		}
		plugin.onDisable();
	}

	private void handle(String[] words) throws ReflectiveOperationException {
		int at = words[0].startsWith("/") ? 0 : 1;
		if (words.length > at && words[at].startsWith("/")) {
			// This console can only receive messages; Bukkit's console sender also answers
			// permission checks.
			CommandSender console = message -> out.println("CONSOLE: " + ChatColor.stripColor(message));
			command(at == 0 ? console : players.get(words[0]), words[at].substring(1), Arrays.copyOfRange(words, at + 1, words.length));
		} else if (words[0].equals("join")) {
			boolean op = words.length > 2 && words[2].equals("op");
			List<String> permissions = Arrays.asList(words).subList(op ? 3 : 2, words.length);
			players.put(words[1], new Player(words[1], op, permissions, new Location(world, 0, 0, 0), out));
		} else if (words[0].equals("quit")) {
			pluginManager.callEvent(new PlayerQuitEvent(players.remove(words[1])));
		} else if (words[0].equals("block")) {
			blockAt(words, 1).setTypeId(Integer.parseInt(words[4]));
		} else if (words[0].equals("place")) {
			Block block = blockAt(words, 2);
			int before = block.getTypeId();
			block.setTypeId(Integer.parseInt(words[5]));
			BlockPlaceEvent event = new BlockPlaceEvent(block, players.get(words[1]));
			pluginManager.callEvent(event);
			if (event.isCancelled()) {
				block.setTypeId(before);
				out.println(words[1] + "'s placement at " + block.getLocation() + " undone");
			}
		} else if (words[0].equals("move")) {
			Player player = players.get(words[1]);
			Location from = player.getLocation();
			boolean turns = words.length > 6;
			Location to = new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]),
					turns ? Float.parseFloat(words[5]) : from.getYaw(), turns ? Float.parseFloat(words[6]) : from.getPitch());
			Vector velocity = player.getVelocity();
			player.teleport(to);
			// The player is already at the target when the event fires, whereas Bukkit fires it
			// before the move takes effect.
			pluginManager.callEvent(new PlayerMoveEvent(player, from, to));
			if (player.getVelocity() != velocity) {
				out.println(words[1] + "'s velocity is now " + player.getVelocity());
			}
		} else if (words[0].equals("fall")) {
			EntityDamageEvent event = new EntityDamageEvent(players.get(words[1]), EntityDamageEvent.DamageCause.FALL, Double.parseDouble(words[2]));
			pluginManager.callEvent(event);
			out.println(words[1] + (event.isCancelled() ? "'s fall damage cancelled" : " took " + event.getDamage() + " fall damage"));
		} else {
			out.println("unknown line: " + String.join(" ", words));
		}
	}

	private Block blockAt(String[] words, int first) {
		return new Block(world, Integer.parseInt(words[first]), Integer.parseInt(words[first + 1]), Integer.parseInt(words[first + 2]));
	}

	private void command(CommandSender sender, String label, String[] args) {
		for (Map.Entry<String, Map<String, Object>> command : commands.entrySet()) {
			List<String> aliases = (List<String>) command.getValue().getOrDefault("aliases", List.of());
			if (label.equalsIgnoreCase(command.getKey()) || aliases.stream().anyMatch(label::equalsIgnoreCase)) {
				try {
					if (!plugin.onCommand(sender, new Command(command.getKey()), label, args)) {
						sender.sendMessage("/" + label);
					}
				} catch (RuntimeException e) {
					sender.sendMessage("An internal error occurred while attempting to perform this command");
				}
				return;
			}
		}
		sender.sendMessage("Unknown command. Type \"/help\" for help.");
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public File getWorldContainer() {
		return folder;
	}
}

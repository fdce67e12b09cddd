// Stand-in for the Bukkit server API: a plug-in named by the plugin.yml on its class path, with its
// config.yml in plugins/<name>/ under the server's folder.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
	private final String name;
	private FileConfiguration config;

	public JavaPlugin() {
		Map<String, Object> description = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		name = (String) description.get("name");
	}

	private File getConfigFile() {
		return new File(getServer().getWorldContainer(), "plugins/" + name + "/config.yml");
	}

	/**
	 * Reads only the file on disk; Bukkit also takes defaults from the jar's config.yml.
	 */
	public FileConfiguration getConfig() {
		if (config == null) {
			config = new FileConfiguration();
			try {
				if (getConfigFile().exists()) {
					config.load(getConfigFile());
				}
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return config;
	}

	public void saveConfig() {
		// A failed save throws here; Bukkit logs it.
		try {
			getConfig().save(getConfigFile());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public Logger getLogger() {
		return Logger.getLogger(name);
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}
}

// Stand-in for the Bukkit server API: the world keeps a type id per block position, 0 (air) where
// nothing was set.
package org.bukkit;

import java.io.PrintStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class World {
	public final Map<List<Integer>, Integer> blocks = new HashMap<>();
	private final PrintStream out;

	public World(PrintStream out) {
		this.out = out;
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		out.println("sound " + sound + " at " + location);
	}
}

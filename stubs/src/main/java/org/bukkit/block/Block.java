// Stand-in for the Bukkit server API: a block position whose type id is read from the world's
// store at the moment it is asked.
package org.bukkit.block;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;

public class Block {
	private final World world;
	private final int x, y, z;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Block getRelative(BlockFace face) {
		return new Block(world, x, y + face.modY, z);
	}

	public int getTypeId() {
		return world.blocks.getOrDefault(List.of(x, y, z), 0);
	}

	public void setTypeId(int type) {
		world.blocks.put(List.of(x, y, z), type);
	}

	public Location getLocation() {
		return new Location(world, x, y, z);
	}
}

// Stand-in for the Bukkit server API.
package org.bukkit.util;

public class Vector {
	private double x, y, z;

	public Vector(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public double getX() {
		return x;
	}

	public double getZ() {
		return z;
	}

	public Vector multiply(int factor) {
		x *= factor;
		y *= factor;
		z *= factor;
		return this;
	}

	/**
	 * Bukkit prints the full values separated by commas.
	 */
	@Override
	public String toString() {
		// Adding 0.0 turns -0.0 into 0.0.
		return String.format("%.2f %.2f %.2f", x + 0.0, y + 0.0, z + 0.0);
	}
}

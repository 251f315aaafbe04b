// Stand-in for Minecraft's Vec3i (not the game): an integer position.
package net.minecraft.core;

/**
 * No equals or hashCode here, so positions compare by identity, unlike the game's Vec3i.
 */
public class Vec3i {
    protected int x;
    protected int y;
    protected int z;

    public Vec3i(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int m_123341_() { return x; }
    public int m_123342_() { return y; }
    public int m_123343_() { return z; }

    public double m_123331_(Vec3i other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    @Override
    public String toString() { return "(" + x + ", " + y + ", " + z + ")"; }
}

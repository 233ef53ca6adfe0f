/* Stand-in for the host client's WorldPoint: a tile with its region and distance. */
package net.runelite.api.coords;

public class WorldPoint
{
    private final int x;
    private final int y;
    private final int plane;

    public WorldPoint(int x, int y, int plane)
    {
        this.x = x;
        this.y = y;
        this.plane = plane;
    }

    public int getRegionID()
    {
        return (x >> 6) << 8 | y >> 6;
    }

    // The larger of the two axis distances.
    public int distanceTo(WorldPoint other)
    {
        return Math.max(Math.abs(x - other.x), Math.abs(y - other.y));
    }

    @Override
    public String toString()
    {
        return "(" + x + ", " + y + ", " + plane + ")";
    }
}

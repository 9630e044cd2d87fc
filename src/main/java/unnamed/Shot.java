/*
 * Holds a shot's base position and its aim force, with each axis kept within plus or minus
 * maxPower.
 */
package unnamed;

public final class Shot
{
    public int x;
    public int y;
    public int forceX;
    public int forceY;
    public int maxPower;
    
    Shot(final int x, final int y) {
        this.x = x;
        this.y = y;
    }
    
    void aim(final int dx, final int dy) {
        // With maxPower 2, three steps right give 1, 2, 2; with maxPower 0 the force stays at 0.
        this.forceX = Math.max(-this.maxPower, Math.min(this.maxPower, this.forceX + dx));
        this.forceY = Math.max(-this.maxPower, Math.min(this.maxPower, this.forceY + dy));
    }
}

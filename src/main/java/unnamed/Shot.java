package unnamed;

/** A player's shot: where it stands and the force it is aimed with. */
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
    
    /** Changes the force by the given steps, keeping each part within plus or minus maxPower. */
    void aim(final int dx, final int dy) {
        this.forceX = Math.max(-this.maxPower, Math.min(this.maxPower, this.forceX + dx));
        this.forceY = Math.max(-this.maxPower, Math.min(this.maxPower, this.forceY + dy));
    }
}

// Stand-in for Minecraft's GameEvent (not the game).
package net.minecraft.world.level.gameevent;

public class GameEvent {
    public static final GameEvent f_157812_ = new GameEvent("explode");
    private final String name;

    private GameEvent(String name) { this.name = name; }

    @Override
    public String toString() { return name; }
}

// Stand-in for Forge's IEventBus (not Forge).
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    <T extends Event> void addListener(Consumer<T> listener);

    /** An object: its non-static @SubscribeEvent methods; a Class: its static ones. */
    void register(Object target);

    boolean post(Event event);
}

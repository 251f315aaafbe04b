// Stand-in for Forge's ServerStartingEvent (not Forge).
package net.minecraftforge.event.server;

import net.minecraftforge.eventbus.api.Event;

public class ServerStartingEvent extends Event {
}

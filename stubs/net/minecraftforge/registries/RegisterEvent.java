// Stand-in for Forge's RegisterEvent (not Forge): the loader fires it on the mod bus.
package net.minecraftforge.registries;

import net.minecraftforge.eventbus.api.Event;

public class RegisterEvent extends Event {
}

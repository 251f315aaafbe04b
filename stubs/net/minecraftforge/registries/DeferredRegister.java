// Stand-in for Forge's DeferredRegister (not Forge): makes its entries when registration fires.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraftforge.eventbus.api.IEventBus;

public class DeferredRegister<T> {
    private final String modid;
    private final Map<RegistryObject<? extends T>, Supplier<? extends T>> entries = new LinkedHashMap<>();

    private DeferredRegister(String modid) {
        this.modid = modid;
    }

    public static <B> DeferredRegister<B> create(IForgeRegistry<B> registry, String modid) {
        return new DeferredRegister<>(modid);
    }

    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        RegistryObject<I> entry = new RegistryObject<>(modid + ":" + name);
        entries.put(entry, supplier);
        return entry;
    }

    public void register(IEventBus bus) {
        bus.addListener(this::onRegister);
    }

    /**
     * Each RegisterEvent makes every entry anew, unlike Forge, which acts only on the event for
     * this register's registry.
     */
    @SuppressWarnings("unchecked")
    private void onRegister(RegisterEvent event) {
        entries.forEach((entry, supplier) -> ((RegistryObject<T>) entry).bind(supplier.get()));
    }
}

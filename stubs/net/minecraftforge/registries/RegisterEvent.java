// Stand-in for the host (Forge): fired on the mod bus once for each registry, to fill it.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;

public class RegisterEvent {
    private final Registry<?> registry;

    public RegisterEvent(Registry<?> registry) {
        this.registry = registry;
    }

    public Registry<?> getRegistry() {
        return registry;
    }
}

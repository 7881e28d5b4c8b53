package net.ixnolio.gui;

import net.ixnolio.IxnoLio;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Holds the menu type registration under the "ixnolio" namespace. The register has to be
 * attached to a mod event bus before MOD_EXCLUSION_MENU can be resolved.
 */
public final class ClearLagMenus {
    public static final DeferredRegister<MenuType<?>> MENU_TYPES = DeferredRegister.create(ForgeRegistries.MENU_TYPES, IxnoLio.MOD_ID);

    /**
     * Registered through IForgeMenuType so that the client-side constructor receives the extra
     * buffer written in ModExclusionMenu.open.
     */
    public static final RegistryObject<MenuType<ModExclusionMenu>> MOD_EXCLUSION_MENU = MENU_TYPES.register(
        "mod_exclusion",
        () -> IForgeMenuType.create(ModExclusionMenu::new)
    );

    private ClearLagMenus() {}
}

/*
 * Keeps an enchantable item in an Apotheosis enchanting table between uses, but only once common
 * setup finds both apotheosis and easymagic loaded and sets enchModuleEnabled. When an
 * ApothEnchantmentMenu opens, any item saved in a block entity implementing IStoredItemTile is
 * moved into input slot 0, the seed is re-rolled if Easy Magic allows it, and the block is marked
 * changed and updated. When such a block is broken, its saved item drops at the block centre and
 * the storage is cleared. Both handlers do nothing while the static flag is false.
 */
package com.zaltevel.easyapothcompat;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.EnchantmentMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.world.Containers;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerContainerEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import dev.shadowsoffire.apotheosis.ench.table.ApothEnchantmentMenu;

@Mod (EasyApothCompat.MODID)
public class EasyApothCompat {

    public static final String MODID = "easyapothcompat";
    public static final Logger LOGGER = LogManager.getLogger(MODID);

    // Written only by the enqueued setup work and read by both handlers, so it stays false unless
    // both mods are present.
    public static boolean enchModuleEnabled = false;

    public EasyApothCompat() {
        // common setup listener
        FMLJavaModLoadingContext.get().getModEventBus().addListener(this::onCommonSetup);

        // register event listener for events
        MinecraftForge.EVENT_BUS.register(EasyApothCompat.class);
        // Registering class objects instead of instances means only their static @SubscribeEvent
        // methods are subscribed; the client class is added only on Dist.CLIENT.
        if (FMLEnvironment.dist == Dist.CLIENT) MinecraftForge.EVENT_BUS.register(EasyApothCompatClient.class);

        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, EasyApothConfig.CONFIG_SPEC);
    }

    private void onCommonSetup(final FMLCommonSetupEvent event) {
        // The flag is set inside enqueueWork, so the handlers stay inert until that queued work
        // has run.
        event.enqueueWork(() -> {
            if (ModList.get().isLoaded("apotheosis") && ModList.get().isLoaded("easymagic")) {
                enchModuleEnabled = true;
                LOGGER.info("EasyApothCompat: Apotheosis enchanting + Easy Magic integration enabled");
            }
        });
    }

    /**
     * Moves the item stored in the table back into the input slot when the menu opens.
     */
    @SubscribeEvent
    public static void onContainerOpen(PlayerContainerEvent.Open event) {
        if (!enchModuleEnabled) return;
        if (!(event.getContainer() instanceof ApothEnchantmentMenu)) return;
        Player player = event.getEntity();
        // Stops when the level's f_46443_ flag is set, so the move happens on one side only.
        if (player.m_9236_().f_46443_) return;

        EnchantmentMenu menu = (EnchantmentMenu) event.getContainer();
        menu.f_39450_.m_39292_((world, pos) -> {
            final BlockEntity tile = world.m_7702_(pos);
            if (!(tile instanceof IStoredItemTile)) return;
            final IStoredItemTile storedTile = (IStoredItemTile) tile;
            final ItemStack saved = storedTile.easyapothcompat$getStoredItem();

            // The storage is cleared before a copy goes into slot 0, so the item is never held by
            // both the tile and the menu.
            if (!saved.m_41619_()) {
                storedTile.easyapothcompat$setStoredItem(ItemStack.f_41583_);
                menu.f_39449_.m_6836_(0, saved.m_41777_());
            }

            // Re-roll on open when re-roll is enabled and there is an item
            if (EasyMagicCompat.reRollEnchantments() && !menu.f_39449_.m_8020_(0).m_41619_()) {
                // Pick a new random enchantment seed for the menu
                menu.f_39452_.m_6422_(player.m_217043_().m_188502_());
            }

            // Runs after slot 0 and the seed are set, so it sees both changes.
            menu.m_6199_(menu.f_39449_);
            tile.m_6596_();
            // The same block state is passed as old and new, with flag 3.
            world.m_7260_(pos, tile.m_58900_(), tile.m_58900_(), 3);
        });
    }

    /**
     * When a table is broken, drop its stored item into the world.
     */
    @SubscribeEvent (priority = EventPriority.LOWEST)
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        if (!enchModuleEnabled) return;
        // At LOWEST priority this runs after other listeners, so a break that any of them
        // cancelled drops nothing.
        if (event.isCanceled()) return;
        final Player player = event.getPlayer();
        final Level world = player.m_9236_();
        if (world.f_46443_) return;
        BlockPos pos = event.getPos();
        BlockEntity tile = world.m_7702_(pos);
        if (!(tile instanceof IStoredItemTile)) return;
        IStoredItemTile storedTile = (IStoredItemTile) tile;
        ItemStack item = storedTile.easyapothcompat$getStoredItem();
        if (!item.m_41619_()) {
            // Adding 0.5 to each coordinate centres the drop; for pos (10, 64, -3) it spawns at
            // (10.5, 64.5, -2.5).
            Containers.m_18992_(world, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, item);
            // Clearing after the drop keeps a later read of this tile from returning the item
            // again.
            storedTile.easyapothcompat$setStoredItem(ItemStack.f_41583_);
        }
    }
}

package com.zaltevel.easyapothcompat;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.InventoryHelper;
import net.minecraft.inventory.container.EnchantmentContainer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerContainerEvent;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import shadows.apotheosis.ench.table.ApothEnchantContainer;

@Mod (EasyApothCompat.MODID)
public class EasyApothCompat {

    public static final String MODID = "easyapothcompat";
    public static final Logger LOGGER = LogManager.getLogger(MODID);

    public static boolean enchModuleEnabled = false;

    public EasyApothCompat() {
        // common setup listener
        FMLJavaModLoadingContext.get().getModEventBus().addListener(this::onCommonSetup);

        // register event listener for events
        MinecraftForge.EVENT_BUS.register(EasyApothCompat.class);
    }

    private void onCommonSetup(final FMLCommonSetupEvent event) {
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
        if (!(event.getContainer() instanceof ApothEnchantContainer)) return;
        PlayerEntity player = event.getPlayer();
        if (player.field_70170_p.field_72995_K) return;

        EnchantmentContainer menu = (EnchantmentContainer) (Object) event.getContainer();
        menu.field_217006_g.func_221486_a((world, pos) -> {
            final TileEntity tile = world.func_175625_s(pos);
            if (!(tile instanceof IStoredItemTile)) return;
            final IStoredItemTile storedTile = (IStoredItemTile) tile;
            final ItemStack saved = storedTile.easyapothcompat$getStoredItem();

            if (!saved.func_190926_b()) {
                storedTile.easyapothcompat$setStoredItem(ItemStack.field_190927_a);
                menu.field_75168_e.func_70299_a(0, saved.func_77946_l());
            }

            // Re-roll on open when re-roll is enabled and there is an item
            if (EasyMagicCompat.reRollEnchantments() && !menu.field_75168_e.func_70301_a(0).func_190926_b()) {
                // Pick a new random enchantment seed for the menu
                menu.field_178149_f.func_221494_a(player.func_70681_au().nextInt());
            }

            menu.func_75130_a(menu.field_75168_e);
            tile.func_70296_d();
        });
    }

    /**
     * When a table is broken, drop its stored item into the world.
     */
    @SubscribeEvent (priority = EventPriority.LOWEST)
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        if (!enchModuleEnabled) return;
        if (event.isCanceled()) return;
        final PlayerEntity player = event.getPlayer();
        final World world = player.field_70170_p;
        if (world.field_72995_K) return;
        BlockPos pos = event.getPos();
        TileEntity tile = world.func_175625_s(pos);
        if (!(tile instanceof IStoredItemTile)) return;
        IStoredItemTile storedTile = (IStoredItemTile) tile;
        ItemStack item = storedTile.easyapothcompat$getStoredItem();
        if (!item.func_190926_b()) {
            InventoryHelper.func_180173_a(world, pos.func_177958_n() + 0.5, pos.func_177956_o() + 0.5, pos.func_177952_p() + 0.5, item);
            storedTile.easyapothcompat$setStoredItem(ItemStack.field_190927_a);
        }
    }
}

package com.zaltevel.easyapothcompat;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Compat-mod config.
 */
public class EasyApothConfig {

    public static final ForgeConfigSpec CONFIG_SPEC;

    /** Master switch for the reroll button as a whole. */
    public static final ForgeConfigSpec.BooleanValue ENABLE_REROLL;

    // Reroll costs are not configured here; EasyMagicConfig reads them from
    // Easy Magic's own config at runtime.

    /** Show all possible enchantments on slot tooltips, not just clue-filtered ones. */
    public static final ForgeConfigSpec.BooleanValue SHOW_ALL_ENCHANTMENTS;

    static {
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();

        // --- Reroll ---
        builder.push("reroll");

        ENABLE_REROLL = builder
                .comment(
                        "Enable the reroll button in Apotheosis' enchanting table GUI.",
                        "Reroll costs (lapis + experience) are taken from Easy Magic's own config.")
                .define("enableReroll", true);

        builder.pop();

        // --- Previews ---
        builder.push("previews");

        SHOW_ALL_ENCHANTMENTS = builder
                .comment("Show all possible enchantments in slot tooltips (ignoring clue count from shelves).")
                .define("showAllEnchantments", false);

        builder.pop();

        CONFIG_SPEC = builder.build();
    }
}

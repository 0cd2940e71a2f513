package com.zaltevel.easyapothcompat;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Live reads of Easy Magic's own reroll costs — mirror, never own.
 *
 * Reads {@code EasyMagic.CONFIG} via puzzleslib {@code ConfigHolder.get(Class)}.
 * Reflective because easy-magic is a soft dep — if the lookup fails, we log
 * once and fall back to fixed defaults.
 */
public final class EasyMagicConfig {

    /** Fallback costs, used only if reflection fails. */
    private static final int DEFAULT_XP_COST = 5;
    private static final int DEFAULT_LAPIS_COST = 1;

    private static boolean initialized = false;
    private static Object configHolder;
    private static Method getConfig;
    private static Class<?> serverConfigClass;
    private static Field xpField;
    private static Field lapisField;

    private static void init() {
        if (initialized) return;
        initialized = true;
        try {
            Class<?> easyMagic = Class.forName("fuzs.easymagic.EasyMagic");
            configHolder = easyMagic.getField("CONFIG").get(null);
            Class<?> holderClass = Class.forName("fuzs.puzzleslib.api.config.v3.ConfigHolder");
            getConfig = holderClass.getMethod("get", Class.class);
            serverConfigClass = Class.forName("fuzs.easymagic.config.ServerConfig");
            xpField = serverConfigClass.getField("rerollExperiencePointsCost");
            lapisField = serverConfigClass.getField("rerollCatalystCost");
        } catch (Exception e) {
            EasyApothCompat.LOGGER.warn("EasyApothCompat: could not hook Easy Magic reroll config, using defaults: {}", e.getMessage());
            configHolder = null;
        }
    }

    private static Object serverConfig() {
        if (configHolder == null) return null;
        try {
            return getConfig.invoke(configHolder, serverConfigClass);
        } catch (Exception e) {
            return null;
        }
    }

    /** Experience points deducted per reroll. */
    public static int xpCost() {
        init();
        Object cfg = serverConfig();
        if (cfg == null) return DEFAULT_XP_COST;
        try {
            return xpField.getInt(cfg);
        } catch (Exception e) {
            return DEFAULT_XP_COST;
        }
    }

    /** Lapis consumed per reroll. */
    public static int lapisCost() {
        init();
        Object cfg = serverConfig();
        if (cfg == null) return DEFAULT_LAPIS_COST;
        try {
            return lapisField.getInt(cfg);
        } catch (Exception e) {
            return DEFAULT_LAPIS_COST;
        }
    }

    private EasyMagicConfig() {}
}

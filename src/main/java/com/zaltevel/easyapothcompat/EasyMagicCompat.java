/*
 * Finds Easy Magic's EASY_ENCHANTING object and its itemsStay and reRollEnchantments fields by
 * reflection once, then reads the current values on each call. Any failure, from a missing class
 * to an unreadable field, makes both getters return true.
 */
package com.zaltevel.easyapothcompat;

import java.lang.reflect.Field;

/**
 * Reads Easy Magic's config through reflection; falls back to {@code true}
 * when the config cannot be read.
 */
public final class EasyMagicCompat {

    private static boolean initialized = false;
    private static Object  element;
    private static Field   itemsStayField;
    private static Field   reRollField;

    private static void init() {
        if (initialized) return;
        // Set before the lookup, so a failed lookup is not retried on later calls.
        initialized = true;
        try {
            Class<?> easyMagic = Class.forName("fuzs.easymagic.EasyMagic");
            element            = easyMagic.getField("EASY_ENCHANTING").get(null);
            Class<?> elemClass = Class.forName("fuzs.easymagic.element.EasyEnchantingElement");
            itemsStayField  = elemClass.getField("itemsStay");
            reRollField     = elemClass.getField("reRollEnchantments");
        } catch (Exception e) {
            EasyApothCompat.LOGGER.warn(
                "EasyApothCompat: could not hook Easy Magic config, using defaults: {}", e.getMessage());
            // Nulling element here keeps the getters from touching a field that was never found,
            // even when EASY_ENCHANTING itself resolved.
            element = null;
        }
    }

    public static boolean itemsStay() {
        init();
        // A null element means the lookup failed, so the default is used instead of a field read.
        if (element == null) return true;
        try { return itemsStayField.getBoolean(element); } catch (Exception e) { return true; }
    }

    public static boolean reRollEnchantments() {
        init();
        if (element == null) return true;
        try { return reRollField.getBoolean(element); } catch (Exception e) { return true; }
    }

    private EasyMagicCompat() {}
}

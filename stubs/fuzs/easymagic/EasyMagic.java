// Stand-in for Easy Magic's mod class: its config and options.
package fuzs.easymagic;

import fuzs.easymagic.config.ServerConfig;
import fuzs.easymagic.element.EasyEnchantingElement;
import fuzs.puzzleslib.api.config.v3.ConfigHolder;

public class EasyMagic {

    public static final ConfigHolder CONFIG = new ConfigHolder(new ServerConfig());
    public static final EasyEnchantingElement EASY_ENCHANTING = new EasyEnchantingElement();
}

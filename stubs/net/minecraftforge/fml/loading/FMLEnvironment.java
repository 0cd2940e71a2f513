// Stand-in for FML's environment: the side this game runs on, set by the host.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment {

    public static Dist dist = Dist.CLIENT;
}

// Stand-in for Easy Magic's server config: the reroll costs, which a player may edit.
package fuzs.easymagic.config;

public class ServerConfig {

    public int rerollExperiencePointsCost = 5;
    public int rerollCatalystCost = 1;
}

// Stand-in for Easy Magic's enchanting options.
package fuzs.easymagic.element;

public class EasyEnchantingElement {

    public boolean itemsStay = true;
    public boolean reRollEnchantments = true;
}

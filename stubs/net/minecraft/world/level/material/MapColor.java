// Stand-in for the host (Minecraft): the colour a block shows on maps.
package net.minecraft.world.level.material;

/**
 * Only the id is held here, while Minecraft's colour also carries its RGB value.
 */
public record MapColor(int id) {
    public static final MapColor NONE = new MapColor(0);
    public static final MapColor STONE = new MapColor(11);
    public static final MapColor WOOD = new MapColor(13);
    public static final MapColor GOLD = new MapColor(30);
    public static final MapColor DIAMOND = new MapColor(31);
    public static final MapColor EMERALD = new MapColor(33);
    public static final MapColor METAL = new MapColor(6);
    public static final MapColor FIRE = new MapColor(4);
    public static final MapColor f_283913_ = new MapColor(20);
}

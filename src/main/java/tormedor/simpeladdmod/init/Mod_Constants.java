package tormedor.simpeladdmod.init;

import net.minecraft.resources.Identifier;

/**
 * The mod id and the builders of its registry names. Lang, tag and recipe files use the names
 * these give.
 */
public class Mod_Constants {
    public static final String MOD_ID = "simpeladdmod";

    public static Identifier id(String name) {
        return Identifier.fromNamespaceAndPath(MOD_ID, name);
    }

    public static String getDustName(String material) {
        return material + "_dust";
    }

    public static String getRawName(String material) {
        return "raw_" + material;
    }

    public static String getToolNames(String material, String kind) {
        return material + "_" + kind;
    }

    // The suffix carries its own underscore, e.g. ("coal", "_netherrack") gives "coal_ore_netherrack".
    public static String getBlockNameForOre(String ore, String stoneSuffix) {
        return ore + "_ore" + stoneSuffix;
    }

    public static String getRawOreBlockName(String ore) {
        return "raw_" + ore + "_block";
    }

    public static String getBlockNameForEntity(String block) {
        return block + "_block_entity";
    }

    public static String getMenuName(String block) {
        return block + "_menu";
    }
}

/*
 * Builds each food through one helper from nutrition and a saturation modifier alone; no other
 * food flags are set.
 */
package tormedor.simpeladdmod.init;

import net.minecraft.world.food.FoodProperties;

/**
 * Nutrition and saturation of the mod's foods. Each sandwich fills more than its meat alone.
 */
public class Mod_Foods {
    public static final FoodProperties FLESH = food(4, 0.3F);
    public static final FoodProperties SANDWICH_BEEF = food(10, 0.8F);
    public static final FoodProperties SANDWICH_MUT = food(9, 0.8F);
    public static final FoodProperties SANDWICH_PORK = food(10, 0.8F);
    public static final FoodProperties SANDWICH_CHICKEN = food(8, 0.7F);
    public static final FoodProperties SANDWICH_VEG = food(7, 0.6F);
    public static final FoodProperties SANDWICH_MEAT_LOVE = food(14, 1.0F);
    public static final FoodProperties SANDWICH_MEAT_LOVE_VEG = food(16, 1.2F);

    /**
     * Saturation gained is nutrition times modifier times 2, e.g. SANDWICH_BEEF gives 10 × 0.8 × 2
     * = 16.
     */
    private static FoodProperties food(int nutrition, float saturationModifier) {
        return new FoodProperties.Builder().nutrition(nutrition).saturationModifier(saturationModifier).build();
    }
}

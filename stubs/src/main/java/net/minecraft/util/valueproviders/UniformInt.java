// Stand-in for Minecraft's UniformInt: a whole number drawn evenly from a range.
package net.minecraft.util.valueproviders;

import net.minecraft.util.RandomSource;

public record UniformInt(int getMinValue, int getMaxValue) {
    public static UniformInt of(int min, int max) { return new UniformInt(min, max); }

    public int sample(RandomSource random) { return random.nextIntBetweenInclusive(getMinValue, getMaxValue); }
}

// Stand-in for Minecraft's ExtraCodecs: number codecs that refuse values of zero or below when decoding.
package net.minecraft.util;

import com.mojang.serialization.Codec;

public class ExtraCodecs {
    public static final Codec<Float> POSITIVE_FLOAT = Codec.FLOAT.xmap(f -> { if (f <= 0) throw new IllegalArgumentException("Value must be positive: " + f); return f; }, f -> f);
    public static final Codec<Integer> POSITIVE_INT = Codec.INT.xmap(i -> { if (i <= 0) throw new IllegalArgumentException("Value must be positive: " + i); return i; }, i -> i);
}

// Stand-in for Minecraft's RegistryFriendlyByteBuf: a plain growable byte buffer with the reads and writes the mod and host use.
package net.minecraft.network;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import net.minecraft.core.BlockPos;

public class RegistryFriendlyByteBuf {
    private ByteBuffer data = ByteBuffer.allocate(256);
    private int readIndex;

    private ByteBuffer room(int bytes) {
        if (data.remaining() < bytes) {
            ByteBuffer bigger = ByteBuffer.allocate((data.capacity() + bytes) * 2);
            data.flip();
            bigger.put(data);
            data = bigger;
        }
        return data;
    }

    public void writeInt(int value) { room(4).putInt(value); }

    public int readInt() { int v = data.getInt(readIndex); readIndex += 4; return v; }

    /**
     * Writes a fixed four bytes, while a real VarInt takes one to five bytes depending on the
     * value, so byte counts differ from the game's.
     */
    public void writeVarInt(int value) { writeInt(value); }

    public int readVarInt() { return readInt(); }

    public void writeLong(long value) { room(8).putLong(value); }

    public long readLong() { long v = data.getLong(readIndex); readIndex += 8; return v; }

    public void writeFloat(float value) { room(4).putFloat(value); }

    public float readFloat() { float v = data.getFloat(readIndex); readIndex += 4; return v; }

    public void writeUtf(String value) {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        writeInt(bytes.length);
        room(bytes.length).put(bytes);
    }

    public String readUtf() {
        byte[] bytes = new byte[readInt()];
        for (int i = 0; i < bytes.length; i++) bytes[i] = data.get(readIndex++);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public void writeBlockPos(BlockPos pos) { writeInt(pos.getX()); writeInt(pos.getY()); writeInt(pos.getZ()); }

    public BlockPos readBlockPos() { return new BlockPos(readInt(), readInt(), readInt()); }
}

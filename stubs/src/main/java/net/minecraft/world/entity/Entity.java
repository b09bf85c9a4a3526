// Stand-in for Minecraft's Entity: something in a level with a position, motion, fire and riding.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import org.jspecify.annotations.Nullable;

public abstract class Entity {
    private final EntityType<?> type;
    protected Level level;
    private double x, y, z;
    private float yRot, xRot;
    private Vec3 deltaMovement = new Vec3(0, 0, 0);
    public double fallDistance;
    public int tickCount;
    protected UUID uuid = UUID.randomUUID();
    private boolean removed;
    private boolean shiftKeyDown;
    private int remainingFireTicks;
    private boolean onFireFlag;
    private @Nullable Entity vehicle;
    private final List<Entity> passengers = new ArrayList<>();
    private final CompoundTag persistentData = new CompoundTag();

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public EntityType<?> getType() { return type; }

    public CompoundTag getPersistentData() { return persistentData; }

    public Level level() { return level; }

    public UUID getUUID() { return uuid; }

    public Component getName() { return type.getDescription(); }

    /**
     * Only counts ticks; Minecraft also runs the entity's base update here.
     */
    public void tick() { tickCount++; }

    public double getX() { return x; }

    public double getY() { return y; }

    public double getZ() { return z; }

    public Vec3 position() { return new Vec3(x, y, z); }

    public void setPos(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }

    public BlockPos blockPosition() { return new BlockPos(getBlockX(), getBlockY(), getBlockZ()); }

    public int getBlockX() { return (int) Math.floor(x); }

    public int getBlockY() { return (int) Math.floor(y); }

    public int getBlockZ() { return (int) Math.floor(z); }

    public double distanceToSqr(double px, double py, double pz) { return (x - px) * (x - px) + (y - py) * (y - py) + (z - pz) * (z - pz); }

    public float getYRot() { return yRot; }

    public float getXRot() { return xRot; }

    public Vec3 getDeltaMovement() { return deltaMovement; }

    public void setDeltaMovement(double mx, double my, double mz) { deltaMovement = new Vec3(mx, my, mz); }

    public void resetFallDistance() { fallDistance = 0; }

    public void teleportTo(double tx, double ty, double tz) { setPos(tx, ty, tz); }

    /**
     * Ignores relatives and setCamera, treating all values as absolute; Minecraft applies listed
     * Relatives as offsets.
     */
    public boolean teleportTo(ServerLevel target, double tx, double ty, double tz, Set<Relative> relatives, float yRot, float xRot, boolean setCamera) {
        if (target != level) {
            level.removeEntity(this);
            level = target;
            target.addFreshEntity(this);
        }
        setPos(tx, ty, tz);
        this.yRot = yRot;
        this.xRot = xRot;
        return true;
    }

    public boolean isCrouching() { return shiftKeyDown; }

    public void setShiftKeyDown(boolean shiftKeyDown) { this.shiftKeyDown = shiftKeyDown; }

    /**
     * Checks only the block at the entity's position; Minecraft tests lava fluid over the bounding
     * box.
     */
    public boolean isInLava() { return level.getBlockState(blockPosition()).is(Blocks.LAVA); }

    public int getRemainingFireTicks() { return remainingFireTicks; }

    public void setRemainingFireTicks(int ticks) { remainingFireTicks = ticks; }

    public boolean displayFireAnimation() { return onFireFlag || remainingFireTicks > 0; }

    public void setSharedFlagOnFire(boolean onFire) { onFireFlag = onFire; }

    public void playSound(SoundEvent sound, float volume, float pitch) { level.playSound(null, blockPosition(), sound, null, volume, pitch); }

    /**
     * Always succeeds and leaves this entity in any old vehicle's passenger list; Minecraft may
     * refuse and first dismounts from the old vehicle.
     */
    public boolean startRiding(Entity mount) {
        vehicle = mount;
        mount.passengers.add(this);
        return true;
    }

    public void stopRiding() {
        if (vehicle != null) vehicle.passengers.remove(this);
        vehicle = null;
    }

    public void ejectPassengers() { new ArrayList<>(passengers).forEach(Entity::stopRiding); }

    public boolean isVehicle() { return !passengers.isEmpty(); }

    public boolean isPassenger() { return vehicle != null; }

    public @Nullable Entity getVehicle() { return vehicle; }

    public void discard() {
        removed = true;
        level.removeEntity(this);
    }

    public boolean isRemoved() { return removed; }
}

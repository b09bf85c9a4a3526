/*
 * A copper-fuelled mob-loot generator block entity, run from the server tick. Each tick it takes
 * at most one copper ingot from the copper slot into a stored level and sets the cycle length from
 * the speed slot. Progress then advances until the cycle finishes, and the entity type named by
 * the spawn egg in slot 0 has its loot table rolled into fifteen output slots. Loot that does not
 * fit is kept in pendingLootDrops with outputBlocked set, and later ticks retry it before progress
 * may advance. The menu reads the inventory directly and the four counters through the
 * ContainerData view; progress, copper level, owner and inventory are saved.
 */
package tormedor.simpeladdmod.block.entitys;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.UUIDUtil;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Containers;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.neoforged.neoforge.transfer.RangedResourceHandler;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.access.ItemAccess;
import net.neoforged.neoforge.transfer.item.ItemResource;
import net.neoforged.neoforge.transfer.item.ItemStacksResourceHandler;
import net.neoforged.neoforge.transfer.transaction.Transaction;

import org.jspecify.annotations.Nullable;

import tormedor.simpeladdmod.block.entitys.util.Inventory_Drop_Helper;
import tormedor.simpeladdmod.init.Mod_Registrys;
import tormedor.simpeladdmod.menu.Simpel_Spawner_Menu;

public class Simpel_Spawner_Block_Entity extends BlockEntity implements MenuProvider {
    /**
     * Twenty slots laid out by the index constants below; every content change marks the block
     * entity dirty so the world saves it.
     */
    public final ItemStacksResourceHandler inventory = new ItemStacksResourceHandler(20) {
        @Override
        protected void onContentsChanged(int index, ItemStack previousContents) {
            super.onContentsChanged(index, previousContents);
            setChanged();
        }
    };
    /**
     * Exposes slots 2 through 16 to automation; the end bound is exclusive, hence the plus one.
     */
    private final ResourceHandler<ItemResource> outPutHandler = RangedResourceHandler.of(inventory, OUTPUTSLOT1, OUTPUTSLOT15 + 1);
    /**
     * Automation may only reach slot 17, the copper input.
     */
    private final ResourceHandler<ItemResource> inputHandler = RangedResourceHandler.ofSingleIndex(inventory, COPPERSLOT);
    /**
     * Slot layout: 0 egg, 1 experience bottles, 2 to 16 loot output, 17 copper, 18 speed upgrade,
     * 19 efficiency upgrade.
     */
    public static int EGGSLOT=0,
            XPSLOT=1,
            OUTPUTSLOT1=2,
            OUTPUTSLOT2=3,
            OUTPUTSLOT3=4,
            OUTPUTSLOT4=5,
            OUTPUTSLOT5=6,
            OUTPUTSLOT6=7,
            OUTPUTSLOT7=8,
            OUTPUTSLOT8=9,
            OUTPUTSLOT9=10,
            OUTPUTSLOT10=11,
            OUTPUTSLOT11=12,
            OUTPUTSLOT12=13,
            OUTPUTSLOT13=14,
            OUTPUTSLOT14=15,
            OUTPUTSLOT15=16,
            COPPERSLOT=17,
            SPEEDSLOT=18,
            EFFSLOT=19;
    /**
     * Menu-facing view of the counters: index 0 progress, 1 max_Progress, 2 copper_Level, 3
     * max_Copper.
     */
    protected final ContainerData data;
    private int progress = 0;
    /**
     * Not saved; tick recomputes it from the speed slot before it is used.
     */
    private int max_Progress;
    private int copper_Level =0;
    private int max_Copper = 100;
    private int maxcopperUses = 5;
    /**
     * Completed cycles since copper was last charged. resetProgress increments it from 0 up to 5,
     * and the next call takes one copper level, so each level lasts six cycles. It is not saved
     * and starts at 0 after a reload.
     */
    private int copperUses;
    /**
     * True while pendingLootDrops holds loot that did not fit; progress does not advance while it
     * is set.
     */
    private boolean outputBlocked;
    private final List<ItemStack> pendingLootDrops = new ArrayList<>();
    /**
     * Preferred player for the loot context; a null owner makes the loot roll fall back to the
     * nearest player.
     */
    public UUID owner;
    private @Nullable Entity displayEntity;

    public Simpel_Spawner_Block_Entity(BlockPos pos, BlockState blockState) {
        super(Mod_Registrys.Mod_Block_Entity.SIMPEL_SPAWNER_BLOCK_ENTTY.get(), pos, blockState);
        this.data = new ContainerData() {
            @Override
            public int get(int index) {
                // Indices outside 0 to 3 read as 0.
                return switch (index) {
                    case 0 -> Simpel_Spawner_Block_Entity.this.progress;
                    case 1 -> Simpel_Spawner_Block_Entity.this.max_Progress;
                    case 2 -> Simpel_Spawner_Block_Entity.this.copper_Level;
                    case 3 -> Simpel_Spawner_Block_Entity.this.max_Copper;
                    default -> 0;
                };
            }

            @Override
            public void set(int index, int value) {
                // Writes are how menu sync stores received values; unknown indices are ignored.
                switch (index) {
                    case 0: Simpel_Spawner_Block_Entity.this.progress = value; break;
                    case 1: Simpel_Spawner_Block_Entity.this.max_Progress = value; break;
                    case 2: Simpel_Spawner_Block_Entity.this.copper_Level = value; break;
                    case 3: Simpel_Spawner_Block_Entity.this.max_Copper = value; break;
                }
            }

            @Override
            public int getCount() {
                return 4;
            }
        };
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("block.simpeladdmod.simpel_spawner");
    }

    @Override
    public @Nullable AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player) {
        return new Simpel_Spawner_Menu(containerId, playerInventory, this, this.inventory, this.data);
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        // Only these keys and the inventory persist, so pending loot and copperUses start empty
        // after a reload.
        output.putInt("simpeladdmod:simpel_spawner_progress", progress);
        output.putInt("simpeladdmod:simpel_spawner_copper_level", copper_Level);
        output.storeNullable("simpeladdmod:simpel_spawner_owner", UUIDUtil.CODEC, owner);
        output.putChild("inventory", inventory);
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        progress=input.getIntOr("simpeladdmod:simpel_spawner_progress", 0);
        copper_Level=input.getIntOr("simpeladdmod:simpel_spawner_copper_level", 0);
        // A missing or unreadable owner loads as null.
        owner =input.read("simpeladdmod:simpel_spawner_owner", UUIDUtil.CODEC).orElse(null);
        input.child("inventory").ifPresent(inventory::deserialize);
    }


    @Override
    public void preRemoveSideEffects(BlockPos pos, BlockState state) {
        // Spills contents before the block entity is removed, while the inventory is still
        // readable.
        drops();
    }

    /**
     * Server only. The inventory drops where the block stood, and the stored copper level also
     * drops as ingots. A level of 0 gives an empty stack.
     */
    public void drops() {
        // Only the server spawns item entities; on the client this is a no-op.
        if (level == null || level.isClientSide()) {
            return;
        }

        Inventory_Drop_Helper.dropContents(level, worldPosition, inventory);
        // The stored copper level is returned as ingots at the block's corner coordinates.
        Containers.dropItemStack(
                level,
                worldPosition.getX(),
                worldPosition.getY(),
                worldPosition.getZ(),
                getCopperOutput()
        );

    }

    /**
     * One ingot per copper level, for example level 37 gives a stack of 37.
     */
    public ItemStack getCopperOutput() {
        return new ItemStack(Items.COPPER_INGOT, copper_Level);
    }

    /**
     * A null side gives the whole 20-slot inventory. A real side is first turned relative to the
     * block's facing; the top then reaches the copper slot and every other side reaches the output
     * range.
     */
    public ResourceHandler<ItemResource> getItemHandler(@Nullable Direction direction) {
        if (direction == null) {
            return inventory;
        }
        // A block state without horizontal facing is treated as facing north.
        Direction facing = getBlockState().hasProperty(BlockStateProperties.HORIZONTAL_FACING)
                ? getBlockState().getValue(BlockStateProperties.HORIZONTAL_FACING)
                : Direction.NORTH;
        Direction relativeSide = getRelativeSide(facing, direction);
        // Vertical sides pass through getRelativeSide unchanged and all four horizontal results
        // map to output, so the choice only depends on whether the side is the top.
        return switch (relativeSide) {
            case UP -> inputHandler;
            case DOWN, NORTH, SOUTH, EAST, WEST -> outPutHandler;
        };
    }
    /**
     * Maps a world side into a frame where the block's front is NORTH. Example facing east: east
     * gives NORTH, west gives SOUTH, south (east clockwise) gives WEST, north gives EAST.
     */
    private Direction getRelativeSide(Direction facing, Direction absoluteSide) {
        if (absoluteSide.getAxis().isVertical()) {
            return absoluteSide;
        }
        if (absoluteSide == facing) {
            return Direction.NORTH;
        }
        if (absoluteSide == facing.getOpposite()) {
            return Direction.SOUTH;
        }
        if (absoluteSide == facing.getClockWise()) {
            return Direction.WEST;
        }
        if (absoluteSide == facing.getCounterClockWise()) {
            return Direction.EAST;
        }
        return absoluteSide;
    }
    public void setOwner(UUID player){
        owner =player;
    }

    /**
     * Order matters: copper is fed and the cycle length set before any check, pending loot is
     * flushed before new progress, and progress is reset only once the cycle has been charged.
     */
    public void tick(Level level, BlockPos blockPos, BlockState blockState) {
        if (!(level instanceof ServerLevel serverLevel)) {
            return;
        }
        // Copper is pulled in even while paused, so the level can fill while powered.
        setCopperLevel();
        setUpGrades();
        // A redstone signal or an empty copper level pauses the spawner, unlit, and keeps progress
        // and pending loot as they are.
        if (blockState.getValue(BlockStateProperties.POWERED)|| copper_Level <=0) {
            updateLitState(level, blockPos, blockState,false);
            return;
        }
        // Removing the egg discards any pending loot and restarts the cycle from zero.
        if(!hasValidSpawnEgg()){
            outputBlocked=false;
            pendingLootDrops.clear();
            progress=0;
            updateLitState(level, blockPos, blockState,false);
            return;
        }

        // Retry the leftovers from the last cycle first; whatever still does not fit stays
        // pending.
        if (outputBlocked) {
            List<ItemStack> remainingLoot = insertLootBatch(pendingLootDrops);
            pendingLootDrops.clear();
            pendingLootDrops.addAll(remainingLoot);
            outputBlocked = !pendingLootDrops.isEmpty();
        }

        // canAcceptSpawnLoot needs at least one output slot that is empty or below its stack
        // limit; the block stays lit while it waits.
        if (outputBlocked || !canAcceptSpawnLoot()) {
            updateLitState(level, blockPos, blockState,true);
            return;
        }
        // One step per tick, so a cycle takes max_Progress ticks, for example 800 with no speed
        // upgrade.
        increaseCraftingProgress();
        updateLitState(level, blockPos, blockState,true);
        setChanged(level, blockPos, blockState);

        if(hasCraftingFinished()) {
            // A cycle whose loot could not all be stored is still charged and restarted; the next
            // tick's flush sees outputBlocked and stops advancing until space frees up.
            boolean craftCompleted = processSpawnEgg(serverLevel);
            // When processSpawnEgg fails without blocking, for example when no entity type
            // resolves, progress stays at or above max and the attempt repeats every tick.
            if (craftCompleted || outputBlocked) {
                resetProgress();
            }
            setChanged(level, blockPos, blockState);
        }
    }

    /**
     * Feeds at most one ingot per tick, raising the level by one, and stops once the level reaches
     * max_Copper; the extraction is committed in its own root transaction.
     */
    private void setCopperLevel(){
        if(copper_Level==max_Copper){
            return;
        }
        if(copper_Level <max_Copper&& inventory.getResource(COPPERSLOT).is(Items.COPPER_INGOT)){
            copper_Level++;
            try(Transaction transaction=Transaction.openRoot()) {
                inventory.extract(COPPERSLOT,inventory.getResource(COPPERSLOT),1,transaction);
                transaction.commit();
            }
        }
    }

    /**
     * Only writes the block state when the value actually changes, so a steady state causes no
     * block update each tick.
     */
    private void updateLitState(Level level, BlockPos blockPos, BlockState blockState, boolean isLit) {
        if (!blockState.hasProperty(BlockStateProperties.LIT)) {
            return;
        }

        if (blockState.getValue(BlockStateProperties.LIT) == isLit) {
            return;
        }
        level.setBlockAndUpdate(blockPos, blockState.setValue(BlockStateProperties.LIT, isLit));
    }

    /**
     * A mod egg counts only when its primary or fallback entity component resolves to a registered
     * type; any SpawnEggItem counts.
     */
    private boolean hasValidSpawnEgg() {
        ItemStack eggStack = inventory.getResource(EGGSLOT).toStack();
        if (eggStack.isEmpty()) {
            return false;
        }
        if (eggStack.is(Mod_Registrys.Mod_Items.SIMPEL_SPAWNER_EGG.get())) {
            return getEntityTypeFromSimpelEgg(eggStack).isPresent()
                    || getFallbackEntityTypeFromSimpelEgg(eggStack).isPresent();
        }
        return eggStack.getItem() instanceof SpawnEggItem;
    }

    /**
     * Returns true when the cycle is fully done, that is no loot or all loot stored, and false
     * when the item is not a SpawnEggItem, no type resolves, or loot is left pending.
     */
    private boolean processSpawnEgg(ServerLevel level) {
        ItemStack eggStack = inventory.getResource(EGGSLOT).toStack();
        if (!(eggStack.getItem() instanceof SpawnEggItem)) {
            return false;
        }
        Optional<EntityType<?>> entityType = getEntityTypeFromEgg(eggStack);
        if (entityType.isEmpty()) {
            return false;
        }
        List<ItemStack> pendingLoot = new ArrayList<>(rollEntityLoot(level, entityType.get()));
        // An empty roll still completes the cycle, charges copper and may give an experience
        // bottle.
        if (pendingLoot.isEmpty()) {
            outputBlocked = false;
            pendingLootDrops.clear();
            tryGenerateXpBottle(level);
            return true;
        }

        // The extra roll is added to the same batch before insertion, so a double roll that does
        // not fit blocks as one unit.
        if (shouldDoubleRoll(level)) {
            pendingLoot.addAll(rollEntityLoot(level, entityType.get()));
        }

        List<ItemStack> remainingLoot = insertLootBatch(pendingLoot);
        pendingLootDrops.clear();
        pendingLootDrops.addAll(remainingLoot);
        outputBlocked = !pendingLootDrops.isEmpty();

        if (outputBlocked) {
            return false;
        }
        // Experience bottles are only rolled when every item of the batch was stored.
        tryGenerateXpBottle(level);
        return true;
    }

    /**
     * For the mod egg the primary component wins and the fallback is only read when it does not
     * resolve; other eggs use the type of their SpawnEggItem.
     */
    private Optional<EntityType<?>> getEntityTypeFromEgg(ItemStack eggStack) {
        if (eggStack.is(Mod_Registrys.Mod_Items.SIMPEL_SPAWNER_EGG.get())) {
            Optional<EntityType<?>> customEntity = getEntityTypeFromSimpelEgg(eggStack);
            if (customEntity.isPresent()) {
                return customEntity;
            }
            return getFallbackEntityTypeFromSimpelEgg(eggStack);
        }
        EntityType<?> entityType = SpawnEggItem.getType(eggStack);
        return Optional.ofNullable(entityType);
    }

    /**
     * The component holds an identifier string; null, blank, unparsable or unregistered values all
     * give an empty result.
     */
    private Optional<EntityType<?>> getEntityTypeFromSimpelEgg(ItemStack eggStack) {
        String entityId = eggStack.get(Mod_Registrys.Mod_Data_Componet.SIMPEL_SPAWNER_ENTITY.get());
        if (entityId == null || entityId.isBlank()) {
            return Optional.empty();
        }

        Identifier entityTypeId = Identifier.tryParse(entityId);
        if (entityTypeId == null) {
            return Optional.empty();
        }
        return BuiltInRegistries.ENTITY_TYPE.get(entityTypeId).map(reference -> reference.value());
    }

    private Optional<EntityType<?>> getFallbackEntityTypeFromSimpelEgg(ItemStack eggStack) {
        String fallbackEntityId = eggStack.get(Mod_Registrys.Mod_Data_Componet.SIMPEL_SPAWNER_FALLBACK_ENTITY.get());
        if (fallbackEntityId == null || fallbackEntityId.isBlank()) {
            return Optional.empty();
        }

        Identifier entityTypeId = Identifier.tryParse(fallbackEntityId);
        if (entityTypeId == null) {
            return Optional.empty();
        }

        return BuiltInRegistries.ENTITY_TYPE.get(entityTypeId).map(reference -> reference.value());
    }

    private boolean shouldDoubleRoll(ServerLevel level) {
        // Any item in the efficiency slot enables it, and then one cycle in eight rolls loot
        // twice.
        return !inventory.getResource(EFFSLOT).isEmpty() && level.getRandom().nextInt(8) == 0;
    }

    private boolean shouldGenerateXpBottle(ServerLevel level) {
        return level.getRandom().nextInt(8) == 0;
    }

    /**
     * One cycle in eight adds a single bottle to slot 1, skipped once it holds 64. The set call
     * writes the bottle type together with old amount plus one, for example 63 becomes 64.
     */
    private void tryGenerateXpBottle(ServerLevel level) {
        if (!shouldGenerateXpBottle(level)) {
            return;
        }
        try(Transaction transaction=Transaction.openRoot()){
            ItemAccess itemAccess=ItemAccess.forHandlerIndex(inventory, XPSLOT);
            ItemStack output = new ItemStack(Items.EXPERIENCE_BOTTLE);

            if(itemAccess.getAmount()>=64){
                return;
            }
            inventory.set(XPSLOT,ItemResource.of(output),itemAccess.getAmount()+output.getCount());
            transaction.commit();
        }
    }


    /**
     * Pairs the player credited with the kill, possibly null, with the damage source passed to the
     * loot table.
     */
    private record LootSourceContext(@Nullable Player attackingPlayer, DamageSource damageSource) {}

    /**
     * The owner is used when online in this level; otherwise the player nearest the block's
     * centre; with no players it gives a generic kill and no attacker, so player-only drops cannot
     * roll.
     */
    private LootSourceContext createLootDamageSource(ServerLevel level) {
        Player attackingPlayer = null;

        if (owner != null) {
            attackingPlayer = level.getPlayerByUUID(owner);
        }
        if (attackingPlayer == null) {
            attackingPlayer = level.players().stream()
                    .min(Comparator.comparingDouble(player -> player.distanceToSqr(
                            worldPosition.getX() + 0.5,
                            worldPosition.getY() + 0.5,
                            worldPosition.getZ() + 0.5)))
                    .orElse(null);
        }
        if (attackingPlayer != null) {
            return new LootSourceContext(attackingPlayer, level.damageSources().playerAttack(attackingPlayer));
        }
        return new LootSourceContext(null, level.damageSources().genericKill());
    }

    private List<ItemStack> rollEntityLoot(ServerLevel level, EntityType<?> entityType) {
        // A temporary entity is created only to read its loot table and serve as loot context; it
        // is never added to the level.
        if (!(entityType.create(level, EntitySpawnReason.COMMAND) instanceof Mob mob)) {
            return getSpecialCaseLootDrops(level, entityType);
        }
        // Placed one block above the block, which becomes the ORIGIN for position-based loot
        // conditions.
        mob.setPos(worldPosition.getX() + 0.5, worldPosition.getY() + 1, worldPosition.getZ() + 0.5);

        Optional<ResourceKey<LootTable>> lootTableKey = mob.getLootTable();
        if (lootTableKey.isEmpty()) {
            return getSpecialCaseLootDrops(level, entityType);
        }

        LootTable lootTable = level.getServer().reloadableRegistries().getLootTable(lootTableKey.get());
        LootSourceContext lootSourceContext = createLootDamageSource(level);
        LootParams.Builder paramsBuilder = new LootParams.Builder(level)
                .withParameter(LootContextParams.THIS_ENTITY, mob)
                .withParameter(LootContextParams.ORIGIN, mob.position())
                .withParameter(LootContextParams.DAMAGE_SOURCE, lootSourceContext.damageSource());
        // Attacker and last-damage player are only set when a player was found, since both
        // parameters need a real player.
        if (lootSourceContext.attackingPlayer() != null) {
            paramsBuilder.withParameter(LootContextParams.ATTACKING_ENTITY, lootSourceContext.attackingPlayer());
            paramsBuilder.withParameter(LootContextParams.LAST_DAMAGE_PLAYER, lootSourceContext.attackingPlayer());
        }

        LootParams params = paramsBuilder.create(LootContextParamSets.ENTITY);

        // Stacks are copied so later shrinking during insertion cannot touch what the loot table
        // returned.
        List<ItemStack> randomLoot = lootTable.getRandomItems(params).stream()
                .map(ItemStack::copy)
                .toList();

        if (!randomLoot.isEmpty()) {
            return randomLoot;
        }

        // A roll that yields nothing falls back to the special cases, as do non-mobs and mobs
        // without a loot table.
        return getSpecialCaseLootDrops(level, entityType);
    }

    /**
     * Only the Wither has a special case; every other type yields nothing here.
     */
    private List<ItemStack> getSpecialCaseLootDrops(ServerLevel level, EntityType<?> entityType) {
        if (entityType == EntityType.WITHER) {
            // The Wither yields a nether star with a 1 in 3 chance.
            if (level.getRandom().nextInt(3) == 0) {
                return List.of(new ItemStack(Items.NETHER_STAR));
            }
            return List.of();
        }
        return List.of();
    }

    private boolean canAcceptSpawnLoot() {
        return !outputBlocked && hasFreeOutputSpace();
    }

    /**
     * Does not check that the loot matches the partial stack, so a cycle can start and still end
     * with pending loot.
     */
    private boolean hasFreeOutputSpace() {
        for (int slot = OUTPUTSLOT1; slot <= OUTPUTSLOT15; slot++) {
            ItemStack outputStack = inventory.getResource(slot).toStack();
            int outputAmount = inventory.getAmountAsInt(slot);
            if (outputStack.isEmpty() || outputAmount < outputStack.getMaxStackSize()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the unplaced part of each stack; empty stacks are skipped and inputs are copied, not
     * changed.
     */
    private List<ItemStack> insertLootBatch(List<ItemStack> drops) {
        List<ItemStack> remainingDrops = new ArrayList<>();
        for (ItemStack drop : drops) {
            if (drop.isEmpty()) {
                continue;
            }
            ItemStack remaining = insertLootIntoOutput(drop.copy());
            if (!remaining.isEmpty()) {
                remainingDrops.add(remaining);
            }
        }
        return remainingDrops;
    }

    /**
     * Walks slots 2 to 16 in order. An empty slot takes up to a full stack; a slot with the same
     * item and components is topped up. Example: 70 rotten flesh with slot 2 holding 60 moves 4,
     * then 64 into empty slot 3, then 2 into slot 4.
     */
    private ItemStack insertLootIntoOutput(ItemStack stack) {
        ItemStack remaining = stack.copy();
        for (int slot = OUTPUTSLOT1; slot <= OUTPUTSLOT15 && !remaining.isEmpty(); slot++) {
            ItemStack outputStack = inventory.getResource(slot).toStack();
            int outputAmount = inventory.getAmountAsInt(slot);
            if (outputStack.isEmpty()) {
                int moved = Math.min(remaining.getCount(), remaining.getMaxStackSize());
                setOutputSlot(slot, remaining.copyWithCount(moved));
                remaining.shrink(moved);
                continue;
            }

            if (ItemStack.isSameItemSameComponents(outputStack, remaining)) {
                int space = outputStack.getMaxStackSize() - outputAmount;
                if (space > 0) {
                    int moved = Math.min(remaining.getCount(), space);
                    setOutputSlot(slot, outputStack.copyWithCount(outputAmount + moved));
                    remaining.shrink(moved);
                }
            }
        }
        return remaining;
    }

    /**
     * Each write replaces the slot's item and amount and commits in its own root transaction.
     */
    private void setOutputSlot(int slot, ItemStack stack) {
        try (Transaction transaction = Transaction.openRoot()) {
            inventory.set(slot, ItemResource.of(stack), stack.getCount());
            transaction.commit();
        }
    }

    private void increaseCraftingProgress() {
        progress++;
    }

    private boolean hasCraftingFinished() {
        // Uses at least, so progress above a newly shortened cycle finishes on the next step.
        return progress >= max_Progress;
    }

    /**
     * Called once per completed or blocked cycle; it is the only place copper_Level is spent.
     */
    private void resetProgress() {
        progress = 0;
        if(copperUses>=maxcopperUses){
            copper_Level--;
            copperUses=0;
        }else{
            copperUses++;
        }
    }

    /**
     * Cycle lengths are 800 ticks empty, then 550, 350, 100 and 40 for upgrades 1 to 4; an item
     * matching none of these leaves max_Progress as it was.
     */
    private void setUpGrades(){
        if(inventory.getResource(SPEEDSLOT).is(Mod_Registrys.Mod_Items.SPEED_UPGRADE_1.get())){
            max_Progress=550;
        }
        if(inventory.getResource(SPEEDSLOT).is(Mod_Registrys.Mod_Items.SPEED_UPGRADE_2.get())){
            max_Progress=350;
        }
        if(inventory.getResource(SPEEDSLOT).is(Mod_Registrys.Mod_Items.SPEED_UPGRADE_3.get())){
            max_Progress=100;
        }
        if(inventory.getResource(SPEEDSLOT).is(Mod_Registrys.Mod_Items.SPEED_UPGRADE_4.get())){
            max_Progress=40;
        }
        if(inventory.getResource(SPEEDSLOT).isEmpty()){
            max_Progress=800;
        }
    }

    @Override
    public @Nullable Packet<ClientGamePacketListener> getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }
    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        return saveWithoutMetadata(registries);
    }
}

/*
 * Stores a player's experience levels and partial level progress on a crystal item and gives them
 * back later. The use method runs on the server and picks an action from the hand holding the
 * crystal and whether the player is crouching: setData moves all of the player's XP into the
 * XP_LEVELS and XP_PERCENT components, and giveXP pays it back out. The first player to store XP
 * is recorded in USER_UUID and USER_NAME, and only that UUID can withdraw. The glint, the progress
 * bar and the tooltip all read the same components.
 */
package tormedor.simpeladdmod.items;

import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.Level;

import tormedor.simpeladdmod.init.Mod_Registrys;

public class XP_Crystal extends Item {

    public XP_Crystal(Properties properties) {
        // Limited to one per stack so each crystal carries its own stored XP and owner.
        super(properties
                .stacksTo(1)
                .fireResistant()
        );
    }

    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack crystalMain = player.getMainHandItem();
        ItemStack crystalOff = player.getOffhandItem();
        // Chooses the main-hand stack when it holds this item and otherwise the off-hand stack, so
        // when both hands hold a crystal the main hand wins.
        ItemStack itemStack = (crystalMain.getItem() == this) ? crystalMain : crystalOff;
        // All changes happen on the server; on the client the method falls through to FAIL.
        if(!level.isClientSide()) {
            //crouching: main hand stores all XP, off hand gives all stored XP back
            if(player.isCrouching()) {
                // While crouching, a crystal in the main hand always stores, even if the off hand
                // also holds one.
                if(crystalMain.getItem() == this) {
                    setData(player, itemStack);
                    return InteractionResult.SUCCESS;
                } else if(crystalOff.getItem() == this) {
                    giveXP(itemStack, player, 0, true);
                    return InteractionResult.SUCCESS;
                }
            }
            //standing: off hand gives 1 level, main hand gives 10 levels
            if(!player.isCrouching()) {
                // This identity check succeeds only when the main hand does not hold a crystal,
                // because itemStack was chosen from the main hand first.
                if(itemStack == crystalOff) {
                    giveXP(itemStack, player, 1, false);
                    return InteractionResult.SUCCESS;
                } else if(crystalMain.getItem() == this) {
                    giveXP(itemStack, player, 10, false);
                    return InteractionResult.SUCCESS;
                }
            }
        }
        // Reached on the client, or when neither hand holds this item.
        return InteractionResult.FAIL;
    }

    /**
     * A missing component reads as 0, so a fresh crystal counts as empty.
     */
    private int getStoredLevels(ItemStack stack) {
        Integer levels = stack.getComponents().get(Mod_Registrys.Mod_Data_Componet.XP_LEVELS.get());
        return (levels == null) ? 0 : levels;
    }

    private float getStoredProgress(ItemStack stack) {
        Float progress = stack.getComponents().get(Mod_Registrys.Mod_Data_Componet.XP_PERCENT.get());
        return (progress == null) ? 0f : progress;
    }

    private boolean hasData(ItemStack stack) {
        return getStoredLevels(stack) > 0 || getStoredProgress(stack) > 0f;
    }

    /**
     * Adds the player's current levels and progress to what is already stored, then clears the
     * player's XP. For example, stored 5 levels at 0.6 plus a player at 3 levels and 0.7 gives 8
     * and 1.3, which normalises to 9 levels and about 0.3.
     */
    private void setData(Player player, ItemStack itemStack) {
        int storedlevel = getStoredLevels(itemStack);
        float storedprogress = getStoredProgress(itemStack);

        // The owner is set only on the first store; if another player stores later, their XP is
        // added but the owner stays the same.
        if (itemStack.getComponents().get(Mod_Registrys.Mod_Data_Componet.USER_UUID.get()) == null) {
            itemStack.set(Mod_Registrys.Mod_Data_Componet.USER_UUID.get(), player.getUUID());
        }

        if (itemStack.getComponents().get(Mod_Registrys.Mod_Data_Componet.USER_NAME.get()) == null) {
            itemStack.set(Mod_Registrys.Mod_Data_Componet.USER_NAME.get(), player.getName().getString());
        }

        int addedlevel = storedlevel + player.experienceLevel;
        float addedprogress = storedprogress + player.experienceProgress;

        int newLevels = getLevels(addedlevel, addedprogress);
        float newProgress = getProgress(addedprogress);

        // Removing both components before setting them means zero values leave no component, which
        // keeps hasData and isFoil false.
        itemStack.remove(Mod_Registrys.Mod_Data_Componet.XP_LEVELS.get());
        itemStack.remove(Mod_Registrys.Mod_Data_Componet.XP_PERCENT.get());

        if (newLevels > 0) {
            itemStack.set(Mod_Registrys.Mod_Data_Componet.XP_LEVELS.get(), newLevels);
        }
        if (newProgress > 0) {
            itemStack.set(Mod_Registrys.Mod_Data_Componet.XP_PERCENT.get(), newProgress);
        }

        // Giving minus the current level brings the player to level 0; progress is not a level, so
        // it is reset separately.
        player.giveExperienceLevels(-player.experienceLevel);
        player.experienceProgress = 0.0f;
    }

    /**
     * Silently does nothing unless the crystal's recorded UUID matches the player, or when nothing
     * is stored.
     */
    private void giveXP(ItemStack itemStack, Player player, int amount, boolean all) {
        UUID playerUUID = itemStack.getComponents().get(Mod_Registrys.Mod_Data_Componet.USER_UUID.get());
        if (playerUUID == null || !playerUUID.equals(player.getUUID())) {
            return;
        }

        int storedlevel = getStoredLevels(itemStack);
        float storedprogress = getStoredProgress(itemStack);
        if (storedlevel <= 0 && storedprogress <= 0f) {
            return;
        }

        if (all) {
            player.giveExperienceLevels(storedlevel);

            if (storedprogress > 0f) {
                // Progress is turned into points from the requirement after the stored levels are
                // added, with at least 1 point; 37 points needed at 0.5 gives round(18.5) = 19.
                int progressPoints = Math.max(1, Math.round(player.getXpNeededForNextLevel() * storedprogress));
                player.giveExperiencePoints(progressPoints);
            }

            itemStack.remove(Mod_Registrys.Mod_Data_Componet.XP_LEVELS.get());
            itemStack.remove(Mod_Registrys.Mod_Data_Componet.XP_PERCENT.get());
            return;
        }

        // A partial withdrawal needs at least the requested levels, so with 7 levels stored the
        // 10-level main-hand use gives nothing. Stored progress is never paid out here.
        if (storedlevel >= amount) {
            player.giveExperienceLevels(amount);

            int newLevel = storedlevel - amount;
            if (newLevel > 0) {
                itemStack.set(Mod_Registrys.Mod_Data_Componet.XP_LEVELS.get(), newLevel);
            } else {
                itemStack.remove(Mod_Registrys.Mod_Data_Componet.XP_LEVELS.get());
            }

            if (storedprogress > 0f) {
                itemStack.set(Mod_Registrys.Mod_Data_Componet.XP_PERCENT.get(), storedprogress);
            } else {
               itemStack.remove(Mod_Registrys.Mod_Data_Componet.XP_PERCENT.get());
            }
        }
    }

    /**
     * Carries one whole level once the summed progress reaches 1.0; getProgress removes that same
     * 1.0.
     */
    private int getLevels(int level, float progress) {
        return (progress >= 1.0f) ? level + 1 : level;
    }

    private float getProgress(float progress) {
        return (progress >= 1.0f) ? progress - 1.0f : progress;
    }

    /**
     * Same test as hasData: the item glints only when it holds some XP.
     */
    public boolean isFoil(ItemStack itemStack) {
        return getStoredLevels(itemStack) > 0 || getStoredProgress(itemStack) > 0f;
    }

    public int getBarColor(ItemStack stack) {
        return ChatFormatting.GREEN.getColor();
    }

    /**
     * The bar shows only the partial level progress, not the stored levels.
     */
    public boolean isBarVisible(ItemStack stack) {
        return getStoredProgress(stack) > 0.0f;
    }

    /**
     * Progress is in 0..1 and the bar is 0..13 wide, so 0.45 stored gives a width of 6.
     */
    public int getBarWidth(ItemStack stack) {
        float progress = getStoredProgress(stack);
        if (progress > 0f) return Math.round(progress * 13f);

        return super.getBarWidth(stack);
    }

    public void appendHoverText(ItemStack itemStack, TooltipContext context, TooltipDisplay display, Consumer<Component> builder, TooltipFlag tooltipFlag) {

        if (this.hasData(itemStack)) {
            String xplevel = String.valueOf(getStoredLevels(itemStack));
            String xptitle = Component.translatable("tooltip.simpeladdmod.xp_crystal.xp").getString();
            builder.accept(Component.literal(xptitle + xplevel));
            // Shown as a whole percentage, so 0.456 appears as 46%.
            String xpPercent = String.valueOf(Math.round(getStoredProgress(itemStack) * 100));
            String progressTitle = Component.translatable("tooltip.simpeladdmod.xp_crystal.xp_progress").getString();
            builder.accept(Component.literal(progressTitle + xpPercent + "%"));
            String owner = Component.translatable("tooltip.simpeladdmod.xp_crystal.owner").getString();
            String ownerName = itemStack.getComponents().get(Mod_Registrys.Mod_Data_Componet.USER_NAME.get());
            // Falls back to "Unknown" when no owner name has been recorded.
            builder.accept(Component.literal(owner + (ownerName == null ? "Unknown" : ownerName)));
        }

        // The usage lines are added for every crystal, whether empty or full.
        builder.accept(Component.translatable("tooltip.simpeladdmod.xp_crystal.tooltipcrouch"));
        builder.accept(Component.translatable("tooltip.simpeladdmod.xp_crystal.tooltip"));

        super.appendHoverText(itemStack, context, display, builder, tooltipFlag);
    }
}

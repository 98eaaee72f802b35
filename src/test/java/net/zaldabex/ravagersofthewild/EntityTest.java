/*
 * Checks both ravager entities on a server overworld. For the wild one it checks the random scale
 * and the stats derived from it, and whom it targets by distance and by attack. For the dark one
 * it checks its health and its immunity to projectile damage, and for both the drops and
 * experience of a Looting kill. Every mob is placed on the line y=64, z=0, so distances are
 * differences of x.
 */
package net.zaldabex.ravagersofthewild;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Ravager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.phys.AABB;
import net.zaldabex.ravagersofthewild.entity.DarkRavagerEntity;
import net.zaldabex.ravagersofthewild.entity.WildRavagerEntity;
import org.junit.jupiter.api.Test;

class EntityTest {
    private static final AABB EVERYWHERE = new AABB(-1000, -1000, -1000, 1000, 1000, 1000);

    private static <T extends Entity> T add(ServerLevel level, T entity, double x) {
        // Positions the entity before adding it and returns the same entity for further use.
        entity.setPos(x, 64, 0);
        level.addFreshEntity(entity);
        return entity;
    }

    @Test
    void aWildRavagerIsScaledAndItsSpeedHealthAndBoxFollowTheScale() throws Exception {
        ServerLevel level = Game.server().overworld();
        // Creates 30 ravagers to sample the random scale.
        for (int i = 0; i < 30; i++) {
            WildRavagerEntity ravager = RavagersOfTheWild.WILD_RAVAGER.get().create(level);
            double scale = ravager.getAttribute(Attributes.SCALE).getValue();
            assertTrue(scale >= 0.5 && scale <= 1.5, "scale " + scale);
            // Speed is 0.3 × (1.25 + 0.5 × (1 - scale)), so a scale of 0.5 gives 0.45 and a scale
            // of 1.5 gives 0.3: smaller ravagers are faster.
            assertEquals(0.3 * (1.25 + 0.5 * (1 - scale)), ravager.getAttribute(Attributes.MOVEMENT_SPEED).getValue(), 1e-6);
            // Health runs from 37.5 to 112.5 and width from 1.0 to 3.0; each ravager spawns at
            // full health.
            assertEquals(75 * scale, ravager.getMaxHealth(), 1e-3);
            assertEquals(ravager.getMaxHealth(), ravager.getHealth());
            assertEquals(2.0 * scale, ravager.getBbWidth(), 1e-5);
            assertTrue(ravager.isPersistenceRequired());
        }
    }

    @Test
    void aWildRavagerTargetsAPlayerWithin32BlocksAndAnAttackerWithin64() throws Exception {
        ServerLevel level = Game.server().overworld();
        WildRavagerEntity ravager = add(level, RavagersOfTheWild.WILD_RAVAGER.get().create(level), 0);
        // A player at 40 blocks is beyond the 32-block range, so the tick picks no target, while
        // the one at 20 is picked.
        add(level, new Player(level), 40);
        ravager.tick();
        assertNull(ravager.getTarget());
        Player near = add(level, new Player(level), 20);
        ravager.tick();
        assertSame(near, ravager.getTarget());

        Entity distant = add(level, EntityType.ZOMBIE.create(level), 70);
        // The zombie at 70 is beyond 64 blocks, so hurt succeeds but the target stays the player.
        assertTrue(ravager.hurt(new DamageSource(distant, distant), 1));
        assertSame(near, ravager.getTarget());
        Entity attacker = add(level, EntityType.ZOMBIE.create(level), -50);
        // The zombie at -50 is 50 blocks away, within 64, so after the next tick it replaces the
        // nearer player.
        assertTrue(ravager.hurt(new DamageSource(attacker, attacker), 1));
        ravager.tick();
        assertSame(attacker, ravager.getTarget());
    }

    @Test
    void aDarkRavagerHasFiftyHealthTargetsPlayersAndTakesNoProjectileDamage() throws Exception {
        ServerLevel level = Game.server().overworld();
        DarkRavagerEntity ravager = add(level, RavagersOfTheWild.DARK_RAVAGER.get().create(level), 0);
        assertEquals(50, ravager.getHealth());
        assertTrue(ravager.isPersistenceRequired());
        Player player = add(level, new Player(level), 20);
        ravager.tick();
        assertSame(player, ravager.getTarget());

        // An anonymous projectile of the arrow type.
        Projectile arrow = add(level, new Projectile(EntityType.ARROW, level) { }, 10);
        // Damage whose direct source is the projectile is refused even though its cause is the
        // player: hurt returns false and health stays 50. The player's own hit of 10 then leaves
        // 40.
        assertFalse(ravager.hurt(new DamageSource(arrow, player), 10));
        assertEquals(50, ravager.getHealth());
        assertTrue(ravager.hurt(new DamageSource(player, player), 10));
        assertEquals(40, ravager.getHealth());
    }

    @Test
    void aRavagerKilledWithLootingDropsBeefAndLeatherPlusLootingNoLootTableAndTwentyExperience() throws Exception {
        for (EntityType<? extends Ravager> type : List.of(RavagersOfTheWild.WILD_RAVAGER.get(), RavagersOfTheWild.DARK_RAVAGER.get())) {
            // A new server for each type, so the first kill's drops and orb are not counted in the
            // second round.
            ServerLevel level = Game.server().overworld();
            Player player = add(level, new Player(level), 2);
            ItemStack sword = new ItemStack(Items.IRON_SWORD, 1);
            // Looting III on the sword in the player's main hand.
            sword.enchant(Enchantments.LOOTING, 3);
            player.setMainHandItem(sword);
            Ravager ravager = add(level, type.create(level), 0);
            // 1000 damage is enough to kill either type.
            assertTrue(ravager.hurt(new DamageSource(player, player), 1000));

            List<ItemStack> drops = level.getEntitiesOfClass(ItemEntity.class, EVERYWHERE, e -> true)
                    .stream().map(ItemEntity::getItem).toList();
            // Exactly two item entities, beef then leather, and nothing else.
            assertEquals(List.of(Items.BEEF, Items.LEATHER), drops.stream().map(ItemStack::getItem).toList(), type.toString());
            assertTrue(drops.get(0).getCount() >= 5 && drops.get(0).getCount() <= 9, "beef " + drops.get(0).getCount());
            assertTrue(drops.get(1).getCount() >= 5 && drops.get(1).getCount() <= 7, "leather " + drops.get(1).getCount());
            // Exactly one experience orb, worth 20.
            assertEquals(List.of(20), level.getEntitiesOfClass(ExperienceOrb.class, EVERYWHERE, e -> true)
                    .stream().map(ExperienceOrb::getValue).toList());
        }
    }
}

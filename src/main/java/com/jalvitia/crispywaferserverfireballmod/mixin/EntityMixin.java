/*
 * Steers class_1674 entities from a hook at the head of method_5773 on every class_1297, filtered
 * with instanceof, and acts only while the world's method_8608 is false. On each call it sets
 * method_5875(true) if needed, raises the speed by 5% while it is below 4.0, and looks for an
 * overlapping, downward-moving class_1309. It passes the fireball to method_31472 once field_6012
 * reaches 600. A hit on such an entity runs, in this order: block breaking from
 * CRISPY_BREAKABLE_BLOCKS, an upward push on that entity, knockback on nearby class_1309 entities,
 * and removal. The block list and the helpers are a separate copy of those in FireballEntityMixin,
 * so editing one leaves the other unchanged.
 */
package com.jalvitia.crispywaferserverfireballmod.mixin;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1674;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2680;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1297.class)
public class EntityMixin {

    // List of blocks that can be broken by fireball explosions
    @Unique
    private static final List<class_2248> CRISPY_BREAKABLE_BLOCKS = new ArrayList<>();

    static {
        // Add common blocks that can be broken
        CRISPY_BREAKABLE_BLOCKS.add(class_2246.field_10446);
        // The list holds thirty distinct entries, and List.contains checks them with a linear
        // equals scan, so their order has no effect.
        CRISPY_BREAKABLE_BLOCKS.add(class_2246.field_10095);
        CRISPY_BREAKABLE_BLOCKS.add(class_2246.field_10215);
        CRISPY_BREAKABLE_BLOCKS.add(class_2246.field_10294);
        CRISPY_BREAKABLE_BLOCKS.add(class_2246.field_10490);
        CRISPY_BREAKABLE_BLOCKS.add(class_2246.field_10028);
        CRISPY_BREAKABLE_BLOCKS.add(class_2246.field_10459);
        CRISPY_BREAKABLE_BLOCKS.add(class_2246.field_10423);
        CRISPY_BREAKABLE_BLOCKS.add(class_2246.field_10222);
        CRISPY_BREAKABLE_BLOCKS.add(class_2246.field_10619);
        CRISPY_BREAKABLE_BLOCKS.add(class_2246.field_10259);
        CRISPY_BREAKABLE_BLOCKS.add(class_2246.field_10514);
        CRISPY_BREAKABLE_BLOCKS.add(class_2246.field_10113);
        CRISPY_BREAKABLE_BLOCKS.add(class_2246.field_10170);
        CRISPY_BREAKABLE_BLOCKS.add(class_2246.field_10314);
        CRISPY_BREAKABLE_BLOCKS.add(class_2246.field_10146);
        CRISPY_BREAKABLE_BLOCKS.add(class_2246.field_10161);
        CRISPY_BREAKABLE_BLOCKS.add(class_2246.field_9975);
        CRISPY_BREAKABLE_BLOCKS.add(class_2246.field_10148);
        CRISPY_BREAKABLE_BLOCKS.add(class_2246.field_10334);
        CRISPY_BREAKABLE_BLOCKS.add(class_2246.field_10218);
        CRISPY_BREAKABLE_BLOCKS.add(class_2246.field_10075);
        CRISPY_BREAKABLE_BLOCKS.add(class_2246.field_10471);
        CRISPY_BREAKABLE_BLOCKS.add(class_2246.field_10340);
        CRISPY_BREAKABLE_BLOCKS.add(class_2246.field_10445);
        CRISPY_BREAKABLE_BLOCKS.add(class_2246.field_10102);
        CRISPY_BREAKABLE_BLOCKS.add(class_2246.field_9979);
        CRISPY_BREAKABLE_BLOCKS.add(class_2246.field_10255);
        CRISPY_BREAKABLE_BLOCKS.add(class_2246.field_10566);
        CRISPY_BREAKABLE_BLOCKS.add(class_2246.field_10219);
    }



    @Inject(method = "method_5773()V", at = @At("HEAD"))
    private void crispyEntityTick(CallbackInfo ci) {
        // The cast goes through Object because the mixin class is not declared as a subtype of
        // class_1297; at runtime this is the entity being ticked.
        class_1297 self = (class_1297) (Object) this;

        // Only modify fireball entities
        if (self instanceof class_1674 fireball) {
            // The injection never cancels, so the original method_5773 always runs after it,
            // including on the side where method_8608 is true.
            if (!fireball.method_37908().method_8608()) {
                // Make the fireball ignore gravity
                if (!fireball.method_5740()) {
                    fireball.method_5875(true);
                }

                // Accelerate the fireball
                class_243 currentVelocity = fireball.method_18798();
                // Speed grows geometrically only while it is strictly between 0 and 4.0. From 1.5
                // it first passes 4.0 on the 21st call (1.5 × 1.05^21 ≈ 4.18), so it can end just
                // under 4.2. A zero vector is skipped, which keeps method_1029 off a zero length.
                if (currentVelocity.method_1033() < 4.0 && currentVelocity.method_1033() > 0.0) {
                    class_243 normalized = currentVelocity.method_1029();
                    double newSpeed = currentVelocity.method_1033() * 1.05; // 5% acceleration per tick
                    // Rebuilding from the normalized direction keeps the heading and changes only
                    // the magnitude: (0.6, 0, 0.8) at speed 1.0 becomes (0.63, 0, 0.84).
                    fireball.method_18800(
                            normalized.field_1352 * newSpeed,
                            normalized.field_1351 * newSpeed,
                            normalized.field_1350 * newSpeed
                    );
                }

                // Check for collisions with falling entities
                crispyCheckFallingEntityCollisions(fireball);

                // Destroy fireball if it exists for too long
                if (fireball.field_6012 >= 600) {
                    // The collision check above runs first, so a fireball can still explode during
                    // the same call in which field_6012 reaches 600.
                    fireball.method_31472();
                }
            }
        }
    }

    @Unique
    private void crispyCheckFallingEntityCollisions(class_1674 fireball) {
        class_1937 world = fireball.method_37908();
        // The 0.5 widening only gathers candidates; the method_994 test below still requires
        // overlap with the fireball's unwidened box.
        List<class_1297> nearbyEntities = world.method_8335(fireball, fireball.method_5829().method_1014(0.5));

        for (class_1297 entity : nearbyEntities) {
            // Explode on the first falling living entity that overlaps the fireball
            if (entity.method_18798().field_1351 < -0.1 && entity instanceof class_1309 &&
                    entity.method_5829().method_994(fireball.method_5829())) {
                crispyExplodeOnEntityCollision(fireball, entity);
                // The fireball has already been removed at this point, so the remaining entities
                // are not checked.
                break;
            }
        }
    }

    @Unique
    private void crispyExplodeOnEntityCollision(class_1674 fireball, class_1297 entity) {
        // Repeats the side check that the only caller, crispyEntityTick, has already passed.
        if (!fireball.method_37908().method_8608()) {
            // Order matters here. The push adds 2.0 to the struck entity's y velocity.
            // crispyApplyCustomKnockback then sets, rather than adds to, the velocity of each
            // class_1309 within 3.0 that is not the entity returned by method_24921. For such an
            // entity the push is replaced, and the entity receives two zero-damage calls.
            crispyCreateCustomExplosion(fireball);
            crispyApplyUpwardForceToEntity(fireball, entity);
            crispyApplyCustomKnockback(fireball);
            fireball.method_31472();
        }
    }

    @Unique
    private void crispyCreateCustomExplosion(class_1674 self) {
        // Breaking is centred on the block coordinate from method_24515, while the sound call uses
        // the exact coordinates from method_23317, method_23318 and method_23321.
        class_2338 centerPos = self.method_24515();
        int explosionRadius = 3;  // Explosion radius, adjust as needed

        // Break listed blocks within a sphere around the fireball
        for (int x = -explosionRadius; x <= explosionRadius; x++) {
            for (int y = -explosionRadius; y <= explosionRadius; y++) {
                for (int z = -explosionRadius; z <= explosionRadius; z++) {
                    class_2338 currentPos = centerPos.method_10069(x, y, z);
                    double distance = Math.sqrt(x*x + y*y + z*z);

                    if (distance <= explosionRadius) {
                        class_2680 blockState = self.method_37908().method_8320(currentPos);

                        // Breakable blocks are destroyed with a 70% chance
                        if (crispyCanBreakBlock(blockState.method_26204()) && self.method_37908().field_9229.method_43057() < 0.7f) {
                            self.method_37908().method_22352(currentPos, true);
                        }
                    }
                }
            }
        }

        // Create explosion sound and visual effect
        self.method_37908().method_8537(
                self,
                self.method_23317(),
                self.method_23318(),
                self.method_23321(),
                1.0F,
                false,
                class_1937.class_7867.field_40888
        );
    }

    // Helper method to determine if a block can be broken
    @Unique
    private boolean crispyCanBreakBlock(class_2248 block) {
        return CRISPY_BREAKABLE_BLOCKS.contains(block);
    }

    // Applies custom knockback to living entities near the fireball
    @Unique
    private void crispyApplyCustomKnockback(class_1674 self) {
        List<class_1297> nearbyEntities = self.method_37908().method_8335(
                self,
                self.method_5829().method_1014(3.0)
        );

        for (class_1297 entity : nearbyEntities) {
            // The method_1014(3.0) box is only a coarse filter; method_5739 must also be 3.0 or
            // less, and the entity returned by method_24921 is left out.
            if (entity.method_5739(self) <= 3.0 && entity instanceof class_1309 && entity != self.method_24921()) {
                // Calculate directional knockback
                class_243 explosionDir = entity.method_19538()
                        .method_1020(self.method_19538())
                        .method_1029();

                // Ensure upward component
                double upwardY = Math.max(explosionDir.field_1351, 0.2);

                // The y component is floored at 0.2 before renormalizing, so a level hit tilts
                // upward. The direction (1, 0, 0) becomes about (0.981, 0.196, 0), which gives a
                // velocity of (2.45, 1.69, 0) after the ×2.5 and the +1.2. An entity straight
                // above gets (0, 3.7, 0).
                class_243 upwardDir = new class_243(
                        explosionDir.field_1352,
                        upwardY,
                        explosionDir.field_1350
                ).method_1029();

                // Knockback strength
                float knockbackPower = 2.5f;

                // Apply velocity with a significant upward boost
                class_243 velocity = new class_243(
                        upwardDir.field_1352 * knockbackPower,
                        upwardDir.field_1351 * knockbackPower + 1.2,
                        upwardDir.field_1350 * knockbackPower
                );

                // This passes a fresh value, whereas crispyApplyUpwardForceToEntity passes the
                // current velocity plus its push, so any motion the entity had is not kept.
                entity.method_18799(velocity);
                entity.field_6037 = true;

                // Zero-damage hit from the fireball
                class_1282 fireDamageSource = self.method_48923().method_48804(self, self.method_24921());
                // This call reaches method_5643 on class_1309, which DamageInterceptorMixin hooks
                // at its head; that hook returns false whenever the source's method_5526 is a
                // class_1674.
                entity.method_5643(fireDamageSource, 0f);
            }
        }
    }

    @Unique
    private void crispyApplyUpwardForceToEntity(class_1674 fireball, class_1297 entity) {
        // Force the entity to move upward with a strong directional force
        class_243 upwardForce = new class_243(0, 2.0, 0);
        // The push is added to the current velocity: (0.3, -0.8, 0) becomes (0.3, 1.2, 0).
        entity.method_18799(entity.method_18798().method_1019(upwardForce));

        // Flag the velocity change
        entity.field_6037 = true;

        // Zero-damage hit from the fireball
        if (entity instanceof class_1309) {
            // The only caller already requires a class_1309, so from that path this test always
            // passes.
            class_1282 fireDamageSource = fireball.method_48923().method_48804(fireball, fireball.method_24921());
            entity.method_5643(fireDamageSource, 0f);
        }
    }
}

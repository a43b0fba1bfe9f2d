/*
 * Replaces the collision and entity-hit handling of class_1674 while the world's method_8608 is
 * false. method_7488 ignores hits whose target is another class_1674. For any other hit it breaks
 * listed blocks in a radius-3 sphere, pushes nearby class_1309 entities away and upward, removes
 * the fireball with method_31472, and cancels the original. method_7454 also ignores class_1674
 * targets and turns a hit on a class_1309 into a zero-damage call. The block list and the helpers
 * are a separate copy of those in EntityMixin, so editing one leaves the other unchanged.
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
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3966;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1674.class)
public class FireballEntityMixin {

    // List of blocks that can be broken by fireball explosions
    @Unique
    private static final List<class_2248> CRISPY_BREAKABLE_BLOCKS = new ArrayList<>();

    static {
        // Add common blocks that can be broken
        CRISPY_BREAKABLE_BLOCKS.add(class_2246.field_10446);
        // These are the same thirty entries as EntityMixin's list, but in a separate object;
        // changing which blocks break on direct impact means editing this copy.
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

    // Replaces the default collision handling
    @Inject(method = "method_7488(Lnet/minecraft/class_239;)V", at = @At("HEAD"), cancellable = true)
    private void crispyOnCollision(class_239 hitResult, CallbackInfo ci) {
        // The cast goes through Object because the mixin class is not declared as a subtype; at
        // runtime this is the class_1674 being handled.
        class_1674 self = (class_1674) (Object) this;

        // Server-side only logic
        if (!self.method_37908().method_8608()) {
            // Explicitly ignore other fireballs
            if (hitResult.method_17783() == class_239.class_240.field_1331) {
                // The cast depends on a field_1331 result always being a class_3966; results of
                // any other type skip this test and go on to explode.
                class_3966 entityHitResult = (class_3966) hitResult;
                if (entityHitResult.method_17782() instanceof class_1674) {
                    // Cancelling here produces no explosion and skips the original method_7488 for
                    // this hit.
                    ci.cancel();
                    return;
                }
            }

            // On the side where method_8608 is true nothing is cancelled, so the original
            // method_7488 runs there. Breaking and knockback both run before method_31472 because
            // each still reads the fireball's position and world.
            crispyCreateCustomExplosion(self);

            // Custom knockback for entities in range
            crispyApplyCustomKnockback(self);

            // Destroy the fireball
            self.method_31472();

            // Cancel default collision handling
            ci.cancel();
        }
    }

    @Unique
    private void crispyCreateCustomExplosion(class_1674 self) {
        class_2338 centerPos = self.method_24515();
        int explosionRadius = 3;  // Explosion radius, adjust as needed

        // Break listed blocks within a sphere around the fireball
        for (int x = -explosionRadius; x <= explosionRadius; x++) {
            for (int y = -explosionRadius; y <= explosionRadius; y++) {
                for (int z = -explosionRadius; z <= explosionRadius; z++) {
                    class_2338 currentPos = centerPos.method_10069(x, y, z);
                    // Of the 343 offsets in the cube, 123 pass this test: (2, 2, 1), exactly 3
                    // away, is kept, while (2, 2, 2), about 3.46 away, is not.
                    double distance = Math.sqrt(x*x + y*y + z*z);

                    if (distance <= explosionRadius) {
                        class_2680 blockState = self.method_37908().method_8320(currentPos);

                        // Breakable blocks are destroyed with a 70% chance
                        if (crispyCanBreakBlock(blockState.method_26204()) && self.method_37908().field_9229.method_43057() < 0.7f) {
                            // Each listed block gets an independent draw from field_9229, so the
                            // number removed differs from one hit to the next.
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
            // The method_1014(3.0) box only gathers candidates; method_5739 must also be 3.0 or
            // less, and the entity returned by method_24921 is excluded.
            if (entity.method_5739(self) <= 3.0 && entity instanceof class_1309 && entity != self.method_24921()) {
                // Calculate directional knockback
                class_243 explosionDir = entity.method_19538()
                        .method_1020(self.method_19538())
                        .method_1029();

                // Ensure upward component
                double upwardY = Math.max(explosionDir.field_1351, 0.2);

                // Flooring y at 0.2 tilts level hits upward: the direction (1, 0, 0) becomes about
                // (0.981, 0.196, 0), and the final velocity is (2.45, 1.69, 0).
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

                // The new velocity replaces the old one instead of adding to it, unlike
                // crispyApplyUpwardForceToEntity.
                entity.method_18799(velocity);
                entity.field_6037 = true;

                // Zero-damage hit from the fireball
                class_1282 fireDamageSource = self.method_48923().method_48804(self, self.method_24921());
                // DamageInterceptorMixin hooks this method_5643 call and returns false whenever
                // the source's method_5526 is a class_1674.
                entity.method_5643(fireDamageSource, 0f);
            }
        }
    }

    @Unique
    private void crispyApplyUpwardForceToEntity(class_1674 self, class_1297 entity) {
        // Force the entity to move upward with a strong directional force
        class_243 upwardForce = new class_243(0, 2.0, 0);
        // The push is added to the current motion: (0, -1.5, 0.4) becomes (0, 0.5, 0.4).
        entity.method_18799(entity.method_18798().method_1019(upwardForce));

        // Flag the velocity change
        entity.field_6037 = true;

        // Zero-damage hit from the fireball
        if (entity instanceof class_1309) {
            // Only class_1309 entities receive the zero-damage call; other entity types get the
            // push alone.
            class_1282 fireDamageSource = self.method_48923().method_48804(self, self.method_24921());
            entity.method_5643(fireDamageSource, 0f);
        }
    }

    // Entity hit interception
    @Inject(method = "method_7454(Lnet/minecraft/class_3966;)V", at = @At("HEAD"), cancellable = true)
    private void crispyOnEntityHit(class_3966 entityHitResult, CallbackInfo ci) {
        class_1674 self = (class_1674) (Object) this;
        // class_1674 targets are cancelled before the side check, so they are ignored on both
        // sides. For any other target the original method_7454 still runs whenever method_8608 is
        // true or the target is not a class_1309.
        class_1297 entity = entityHitResult.method_17782();

        // Explicitly ignore other fireballs
        if (entity instanceof class_1674) {
            ci.cancel();
            return;
        }

        // Server-side only logic
        if (!self.method_37908().method_8608() && entity instanceof class_1309) {
            // Apply zero fireball damage
            class_1282 fireDamageSource = self.method_48923().method_48804(self, self.method_24921());
            // The zero amount and the DamageInterceptorMixin hook on method_5643 together mean
            // this hit deals no damage.
            entity.method_5643(fireDamageSource, 0f);

            // Cancel default hit handling
            ci.cancel();
        }
    }
}

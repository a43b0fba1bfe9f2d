package com.jalvitia.crispywaferserverfireballmod.mixin;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_1674;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_243;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1792.class)
public class ItemMixin {

    /**
     * Hooks the base method_7836 of class_1792, so it runs for every item use. Only field_8814
     * stacks are changed.
     */
    @Inject(method = "method_7836(Lnet/minecraft/class_1937;Lnet/minecraft/class_1657;Lnet/minecraft/class_1268;)Lnet/minecraft/class_1271;",
            at = @At("HEAD"), cancellable = true)
    private void crispyOnItemUse(class_1937 world, class_1657 user, class_1268 hand,
                                 CallbackInfoReturnable<class_1271<class_1799>> cir) {
        class_1799 itemStack = user.method_5998(hand);

        // Check if the item being used is specifically a fire charge
        if (itemStack.method_7909() == class_1802.field_8814) {
            // Server-side custom fireball spawning logic
            if (!world.method_8608()) {
                // Only the server creates the entity; the client spawns nothing.
                spawnCustomFireball(user);

                // Reduce item count if not in creative mode
                if (!user.method_31549().field_7477) {
                    // Shrinks the same stack that is returned below.
                    itemStack.method_7934(1);
                }
            }

            // Set on both sides, so the original method_7836 never runs for this item. The second
            // argument is world.method_8608().
            cir.setReturnValue(class_1271.method_29237(itemStack, world.method_8608()));
        }
    }

    private void spawnCustomFireball(class_1657 player) {
        // Create a new fireball entity
        class_1937 world = player.method_37908();
        class_1674 fireball = new class_1674(
                class_1299.field_6066,
                world
        );

        // Calculate the position in front of the player
        class_243 playerPos = player.method_19538();
        double eyeHeight = player.method_5751();  // Get player's eye height
        class_243 lookVec = player.method_5720();

        // Spawn the fireball slightly in front of the player, not directly on them
        double spawnDistance = 1.5;
        // Looking level from y 64 with eye height 1.62 puts the spawn at y 65.62, 1.5 along the
        // look vector.
        double spawnX = playerPos.field_1352 + lookVec.field_1352 * spawnDistance;
        double spawnY = playerPos.field_1351 + eyeHeight + lookVec.field_1351 * spawnDistance;
        double spawnZ = playerPos.field_1350 + lookVec.field_1350 * spawnDistance;

        // Set the fireball's position
        fireball.method_5814(spawnX, spawnY, spawnZ);

        // Set the fireball's velocity in the direction the player is looking
        double speed = 1.5;  // Adjust speed as needed
        // EntityMixin later grows this speed 5% per tick until it passes 4.0.
        fireball.method_18800(
                lookVec.field_1352 * speed,
                lookVec.field_1351 * speed,
                lookVec.field_1350 * speed
        );

        // Set the player as the owner
        fireball.method_7432(player);

        // Enlarge the fireball's bounding box
        fireball.method_5857(fireball.method_5829().method_1009(0.5, 0.5, 0.5));

        // Add the fireball to the world
        world.method_8649(fireball);

        // Goes to standard output, not through LOGGER.
        System.out.println("Custom fireball spawned from ItemMixin");
    }
}

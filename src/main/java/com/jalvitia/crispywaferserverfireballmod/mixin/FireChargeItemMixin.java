/*
 * Takes over method_7884 on class_1778 when the world's method_8608 is false and the context has a
 * player. It spawns a class_1674 ahead of that player, removes one item unless field_7477 is set,
 * and returns class_1269.field_5812, which skips the original method. With no player, or while
 * method_8608 is true, no return value is set and the original runs.
 */
package com.jalvitia.crispywaferserverfireballmod.mixin;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_1674;
import net.minecraft.class_1778;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_243;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1778.class)
public class FireChargeItemMixin {
    @Inject(method = "method_7884(Lnet/minecraft/class_1838;)Lnet/minecraft/class_1269;",
            at = @At("HEAD"),
            cancellable = true)
    private void crispySpawnFireballOnBlockUse(class_1838 context, CallbackInfoReturnable<class_1269> cir) {
        class_1937 world = context.method_8045();
        class_1657 player = context.method_8036();

        if (!world.method_8608() && player != null) {
            spawnCustomFireball(player);

            if (!player.method_31549().field_7477) {
                class_1268 hand = context.method_20287();
                // The count is reduced on the stack that method_5998 returns for the hand recorded
                // in the context.
                player.method_5998(hand).method_7934(1);
            }

            cir.setReturnValue(class_1269.field_5812);
        }
    }

    private void spawnCustomFireball(class_1657 player) {
        class_1937 world = player.method_37908();
        class_1674 fireball = new class_1674(
                class_1299.field_6066,
                world
        );

        class_243 playerPos = player.method_19538();
        double eyeHeight = player.method_5751();
        class_243 lookVec = player.method_5720();

        double spawnDistance = 1.5;
        // The spawn point is the feet position raised by the eye height and moved 1.5 along the
        // look vector. At (0, 64, 0), with an eye height of 1.6 and a look of (1, 0, 0), the
        // fireball spawns at (1.5, 65.6, 0).
        double spawnX = playerPos.field_1352 + lookVec.field_1352 * spawnDistance;
        double spawnY = playerPos.field_1351 + eyeHeight + lookVec.field_1351 * spawnDistance;
        double spawnZ = playerPos.field_1350 + lookVec.field_1350 * spawnDistance;

        fireball.method_5814(spawnX, spawnY, spawnZ);

        double speed = 1.5;
        // The starting speed is 1.5 times the look vector; EntityMixin then raises it by 5% per
        // call while it stays under 4.0.
        fireball.method_18800(
                lookVec.field_1352 * speed,
                lookVec.field_1351 * speed,
                lookVec.field_1350 * speed
        );

        fireball.method_7432(player);
        fireball.method_5857(fireball.method_5829().method_1009(0.5, 0.5, 0.5));

        world.method_8649(fireball);
        System.out.println("Server: Custom fireball spawned from FireChargeItemMixin for player " + player.method_7334().getName());
    }
}

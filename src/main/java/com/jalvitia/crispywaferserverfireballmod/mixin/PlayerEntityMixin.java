/*
 * Mixes into class_1657 so that method_7287 is checked at its head for a stack whose item is
 * class_1802.field_8814. Where method_8608 is false, spawnCustomFireball puts a class_1674 in
 * front of the eyes, and one item is taken from the stack unless the field_7477 check passes. On
 * both sides the original method is then cut short with field_5812.
 */
package com.jalvitia.crispywaferserverfireballmod.mixin;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1674;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_243;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1657.class)
public abstract class PlayerEntityMixin extends class_1309 {

    /**
     * This constructor is only there so the class compiles against class_1309; Mixin does not copy
     * it into the target.
     */
    protected PlayerEntityMixin(class_1299<? extends class_1309> entityType, class_1937 world) {
        super(entityType, world);
    }

    @Inject(method = "method_5773()V", at = @At("HEAD"))
    private void crispyCheckForRightClick(CallbackInfo ci) {
        // At runtime this code runs inside class_1657, so this object is the target instance.
        class_1657 player = (class_1657) (Object) this;
        if (player.method_37908().method_8608()) {
        }
    }

    @Inject(method = "method_7287(Lnet/minecraft/class_1297;Lnet/minecraft/class_1268;)Lnet/minecraft/class_1269;", at = @At("HEAD"), cancellable = true)
    private void crispyHandleFireballInteract(class_1297 entity, class_1268 hand, CallbackInfoReturnable<class_1269> cir) {
        class_1657 player = (class_1657) (Object) this;
        class_1799 itemStack = player.method_5998(hand);
        
        System.out.println("Interact called with item: " + itemStack.method_7909() + ", entity: " + entity);
        
        if (itemStack.method_7909() == class_1802.field_8814 && !player.method_7325()) {
            System.out.println("Fire charge detected in interact method");
            
            if (!player.method_37908().method_8608()) {
                System.out.println("Spawning custom fireball on server");
                spawnCustomFireball(player);
                
                // Потребляем заряд огня если не в креативе
                if (!player.method_31549().field_7477) {
                    itemStack.method_7934(1);
                    System.out.println("Consumed fire charge");
                }
            }
            
            // Setting a return value on a cancellable callback also cancels it, so the original
            // body never runs for these stacks on either side.
            cir.setReturnValue(class_1269.field_5812);
        }
    }

    private void spawnCustomFireball(class_1657 player) {
        class_1937 world = player.method_37908();
        
        class_1674 fireball = 
            new class_1674(class_1299.field_6066, world);
        
        class_243 playerPos = player.method_19538();
        double eyeHeight = player.method_5751();
        class_243 lookVec = player.method_5720();
        
        double spawnDistance = 1.5;
        // Example: standing at (10, 64, 20) with eye height 1.62 and look vector (0, 0, 1) gives a
        // spawn point of (10, 65.62, 21.5), which is 1.5 blocks ahead of the eyes.
        double spawnX = playerPos.field_1352 + lookVec.field_1352 * spawnDistance;
        double spawnY = playerPos.field_1351 + eyeHeight + lookVec.field_1351 * spawnDistance;
        double spawnZ = playerPos.field_1350 + lookVec.field_1350 * spawnDistance;
        
        fireball.method_5814(spawnX, spawnY, spawnZ);
        
        double speed = 1.5;
        // The velocity is the look vector scaled by 1.5, so the example above moves by (0, 0,
        // 1.5).
        fireball.method_18800(lookVec.field_1352 * speed, lookVec.field_1351 * speed, lookVec.field_1350 * speed);
        
        fireball.method_7432(player);
        
        fireball.method_5857(fireball.method_5829().method_1009(0.5D, 0.5D, 0.5D));
        
        // This method is only called from the branch where method_8608 is false, so the entity is
        // added in that world alone.
        world.method_8649(fireball);
        System.out.println("Custom fireball spawned successfully");
    }
}

package com.jalvitia.crispywaferserverfireballmod.mixin;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1674;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1309.class)
public class DamageInterceptorMixin {

    /**
     * Runs first in method_5643 for every class_1309. When the source's method_5526() is a
     * class_1674, the call returns false and the rest of method_5643 never runs, whatever the
     * amount.
     */
    @Inject(method = "method_5643(Lnet/minecraft/class_1282;F)Z", at = @At("HEAD"), cancellable = true)
    private void crispyInterceptDamage(class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {
        // Check if damage is from a fireball
        if (source.method_5526() instanceof class_1674) {
            // Cancel the damage event
            cir.setReturnValue(false);  // Tell Minecraft no damage was dealt
        }
    }
}

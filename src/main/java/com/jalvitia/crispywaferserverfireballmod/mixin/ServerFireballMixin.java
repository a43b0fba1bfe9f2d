/*
 * Cancels class_1674's method_7488 at its head whenever the entity's world reports method_8608 as
 * false, so no original hit handling runs there; when it is true, the method runs as usual.
 */
package com.jalvitia.crispywaferserverfireballmod.mixin;

import net.minecraft.class_1674;
import net.minecraft.class_239;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1674.class)
public class ServerFireballMixin {
    
    @Inject(method = "method_7488(Lnet/minecraft/class_239;)V", at = @At("HEAD"), cancellable = true)
    private void serverCancelOriginalFireball(class_239 hitResult, CallbackInfo ci) {
        class_1674 self = (class_1674) (Object) this;
        
        // На сервере полностью отменяем оригинальную логику огненных зарядов
        if (!self.method_37908().method_8608()) {
            ci.cancel();
        }
    }
}

// Stand-in for Mixin's CallbackInfoReturnable: setting the value cancels the method, which returns it.
package org.spongepowered.asm.mixin.injection.callback;

public class CallbackInfoReturnable<R> extends CallbackInfo {

    private R value;

    public void setReturnValue(R value) {
        this.value = value;
        cancel();
    }

    public R getReturnValue() { return value; }
}

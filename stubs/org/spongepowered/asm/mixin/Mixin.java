// Stand-in for Mixin's @Mixin.
package org.spongepowered.asm.mixin;

public @interface Mixin {

    Class<?>[] value();

    int priority() default 1000;

    boolean remap() default true;
}

// Stand-in for Forge's ForgeConfigSpec: a value can be read once its spec is loaded, as in Forge.
package net.minecraftforge.common;

public class ForgeConfigSpec {

    private boolean loaded;

    public void acceptConfig() { loaded = true; }

    public static class Builder {

        private final ForgeConfigSpec spec = new ForgeConfigSpec();

        public Builder push(String path) { return this; }
        public Builder pop() { return this; }
        public Builder comment(String... comment) { return this; }
        public BooleanValue define(String path, boolean defaultValue) { return new BooleanValue(spec, defaultValue); }
        public ForgeConfigSpec build() { return spec; }
    }

    public static class ConfigValue<T> {

        private final ForgeConfigSpec spec;
        private T value;

        ConfigValue(ForgeConfigSpec spec, T defaultValue) {
            this.spec = spec;
            value = defaultValue;
        }

        public T get() {
            if (!spec.loaded) throw new IllegalStateException("Cannot get config value before config is loaded");
            return value;
        }

        /** What a player's edit of the config file does. */
        public void set(T value) { this.value = value; }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {

        BooleanValue(ForgeConfigSpec spec, boolean defaultValue) { super(spec, defaultValue); }
    }
}

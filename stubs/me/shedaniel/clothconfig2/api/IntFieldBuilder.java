// Stand-in for Cloth Config's int field builder: a value outside setMin/setMax is an error.
package me.shedaniel.clothconfig2.api;

import net.minecraft.class_2561;

public class IntFieldBuilder extends FieldBuilder<Integer> {
    private int min = Integer.MIN_VALUE;
    private int max = Integer.MAX_VALUE;

    IntFieldBuilder(class_2561 name, int value) {
        super(name, value, String::valueOf);
    }

    public IntFieldBuilder setMin(int min) {
        this.min = min;
        return this;
    }

    public IntFieldBuilder setMax(int max) {
        this.max = max;
        return this;
    }

    @Override
    String error(Integer value) {
        return value < min || value > max ? "must be from " + min + " to " + max : null;
    }
}

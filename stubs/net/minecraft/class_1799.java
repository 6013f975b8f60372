// Stand-in for the game's ItemStack (class_1799): one item; a stack of air is empty.
package net.minecraft;

public class class_1799 {
    private final class_1792 item;

    public class_1799(class_1792 item) {
        this.item = item;
    }

    /**
     * Empty only for air here; the game's ItemStack is also empty at count zero.
     */
    public boolean method_7960() {
        return item == class_1802.field_8162;
    }

    public class_1792 method_7909() {
        return item;
    }
}

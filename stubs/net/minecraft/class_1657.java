// Stand-in for the game's PlayerEntity (class_1657): name, UUID, position and offhand stack.
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class class_1657 {
    private final String name;
    private final UUID uuid;
    private final double x;
    private final double y;
    private final double z;
    private class_1799 offHand = new class_1799(class_1802.field_8162);

    public class_1657(String name, double x, double y, double z) {
        this.name = name;
        // Every player gets the offline-mode UUID made from the name, while on an online server
        // the game uses the account's UUID.
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public UUID method_5667() {
        return uuid;
    }

    public class_2561 method_5477() {
        return class_2561.method_43470(name);
    }

    public class_1799 method_6079() {
        return offHand;
    }

    /** What the player puts in the offhand. */
    public void setOffHand(class_1799 stack) {
        this.offHand = stack;
    }

    public double method_5858(class_1657 other) {
        double dx = x - other.x;
        double dy = y - other.y;
        double dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }
}

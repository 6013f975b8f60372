// Stand-in for the game's ClientWorld (class_638): its registry key and its players.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_638 {
    private final class_5321<class_638> registryKey;
    private final List<class_1657> players = new ArrayList<>();

    public class_638(class_2960 id) {
        this.registryKey = new class_5321<>(id);
    }

    public class_5321<class_638> method_27983() {
        return registryKey;
    }

    /** The players in this world; the host adds and removes them here. */
    public List<class_1657> method_18456() {
        return players;
    }
}

// Stand-in for the game's ChatHud (class_338): keeps its lines and logs each as the game does.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_338 {
    private final List<class_2561> messages = new ArrayList<>();

    public void method_1812(class_2561 message) {
        messages.add(message);
        System.out.println("[CHAT] " + message.getString());
    }

    /** The lines added so far, oldest first. */
    public List<class_2561> getMessages() {
        return messages;
    }
}

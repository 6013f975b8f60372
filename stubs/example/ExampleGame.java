// The example: does the game's and Fabric Loader's part for the mod, as a stand-in for the game, and prints what
// the game would show: the chat lines, what one HUD frame drew, and each tab of the Mod Menu config screen.
package example;

import com.terraformersmc.modmenu.api.ModMenuApi;
import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigScreen;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_11909;
import net.minecraft.class_1657;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_638;
import net.minecraft.class_9779;

public final class ExampleGame {
    public static void main(String[] args) throws InterruptedException {
        for (ClientModInitializer mod : FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class)) {
            mod.onInitializeClient();
        }
        class_310 client = class_310.method_1551();
        class_1657 self = new class_1657("Steve", 0, 64, 0);
        class_1657 other = new class_1657("Alex", 4, 64, 3);
        client.field_1687 = new class_638(new class_2960("minecraft", "overworld"));
        client.field_1687.method_18456().add(self);
        client.field_1687.method_18456().add(other);
        client.field_1724 = self;

        tick(client);
        Thread.sleep(120);
        self.setOffHand(class_1802.field_8288.method_7854());
        tick(client);
        Thread.sleep(80);
        other.setOffHand(class_1802.field_8288.method_7854());
        tick(client);

        class_332 hud = new class_332();
        HudRenderCallback.EVENT.invoker().onHudRender(hud, new class_9779() {});
        print("HUD frame", hud);

        ModMenuApi modMenu = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).get(0);
        ConfigScreen screen = (ConfigScreen) modMenu.getModConfigScreenFactory().create(null);
        client.method_1507(screen);
        for (ConfigCategory tab : screen.getCategories()) {
            class_332.Drawn tabButton = render(screen).find(tab.getTitle().getString());
            screen.method_25402(new class_11909(tabButton.x() + 1, tabButton.y() + 1, 0), false);
            print("Config screen, tab " + tab.getTitle().getString(), render(screen));
        }
    }

    private static void tick(class_310 client) {
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
    }

    private static class_332 render(ConfigScreen screen) {
        class_332 frame = new class_332();
        screen.method_25394(frame, 0, 0, 0f);
        return frame;
    }

    /** Prints the items and texts drawn, a line for each height on screen, left to right. */
    private static void print(String heading, class_332 frame) {
        System.out.println(heading + ":");
        Map<Integer, String> lines = frame.drawn().stream()
                .filter(drawn -> drawn.text() != null && !drawn.text().isEmpty())
                .sorted(Comparator.comparing(class_332.Drawn::x))
                .collect(Collectors.groupingBy(drawn -> Math.round(drawn.y()), TreeMap::new,
                        Collectors.mapping(drawn -> drawn.kind().equals("item") ? "[" + drawn.text() + "]" : drawn.text(),
                                Collectors.joining("   "))));
        lines.forEach((y, line) -> System.out.println("  y=" + y + "  " + line));
    }
}

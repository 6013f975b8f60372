/*
 * Builds the Cloth Config settings screen that Mod Menu opens for this mod. The factory lambda
 * runs on each opening, fetches the shared config from ModConfigManager and lays out four tabs of
 * entries. Every editable entry gets a save consumer that writes straight into that same config
 * object, and Cloth runs the saving runnable after those consumers, so ModConfigManager.save
 * persists the already-updated values. The stats tab shows live numbers through lambdas that read
 * TotemSpeedMod's getters when called, plus custom entries for headings and resets.
 */
package com.example.totemspeed.config;

import com.example.totemspeed.TotemSpeedMod;
import com.example.totemspeed.ui.HudEditorButtonEntry;
import com.example.totemspeed.ui.StatsDynamicEntry;
import com.example.totemspeed.ui.StatsHeadingEntry;
import com.example.totemspeed.ui.StatsResetEntry;
import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.minecraft.class_2561;

public class ModMenuIntegration implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // Runs once per opening with the screen to return to, so each opening builds a fresh
        // builder and reads the config as it is at that moment.
        return parent -> {
            // Every save consumer below captures this one reference and mutates it in place;
            // nothing is written until the user saves.
            ModConfig config = ModConfigManager.getConfig();
            ConfigBuilder builder = ConfigBuilder.create()
                    .setParentScreen(parent)
                    .setTitle(class_2561.method_43471("text.totem_speed.config.title"))
                    .setAlwaysShowTabs(true);

            // Categories are created in this order, which is the order their tabs are added.
            ConfigCategory general = builder.getOrCreateCategory(class_2561.method_43471("text.totem_speed.config.category.general"));
            ConfigCategory hud = builder.getOrCreateCategory(class_2561.method_43471("text.totem_speed.config.category.hud"));
            ConfigCategory alert = builder.getOrCreateCategory(class_2561.method_43471("text.totem_speed.config.category.alert"));
            ConfigCategory stats = builder.getOrCreateCategory(class_2561.method_43471("text.totem_speed.config.category.stats"));
            // One entry builder serves every field across all four tabs.
            ConfigEntryBuilder entryBuilder = builder.entryBuilder();

            // The min and max bounds make Cloth flag values outside 1 to 128 as invalid, and
            // setDefaultValue gives the field a reset back to the ModConfig constant.
            general.addEntry(entryBuilder.startIntField(class_2561.method_43471("text.totem_speed.config.radius"), config.radiusBlocks)
                    .setMin(1)
                    .setMax(128)
                    .setDefaultValue(ModConfig.DEFAULT_RADIUS_BLOCKS)
                    .setSaveConsumer(value -> config.radiusBlocks = value)
                    .build());
            // Bounded to 1 through 5000 ms, so zero or a negative threshold cannot be entered
            // here.
            general.addEntry(entryBuilder.startIntField(class_2561.method_43471("text.totem_speed.config.threshold"), config.autoTotemThresholdMs)
                    .setMin(1)
                    .setMax(5000)
                    .setDefaultValue(ModConfig.DEFAULT_AUTO_TOTEM_THRESHOLD_MS)
                    .setSaveConsumer(value -> config.autoTotemThresholdMs = value)
                    .build());
            // Bounded to 1 through 20000 ms.
            general.addEntry(entryBuilder.startIntField(class_2561.method_43471("text.totem_speed.config.max_count_ms"), config.maxCountMs)
                    .setMin(1)
                    .setMax(20000)
                    .setDefaultValue(ModConfig.DEFAULT_MAX_COUNT_MS)
                    .setSaveConsumer(value -> config.maxCountMs = value)
                    .build());
            // A string field has no validation, so an empty format or one without any brace token
            // is saved exactly as typed.
            general.addEntry(entryBuilder.startStrField(class_2561.method_43471("text.totem_speed.config.chat_format"), config.chatFormat)
                    .setDefaultValue(ModConfig.DEFAULT_CHAT_FORMAT)
                    .setSaveConsumer(value -> config.chatFormat = value)
                    .build());
            // Colour fields edit the packed RGB int directly, so the chosen colour is stored as
            // one number.
            general.addEntry(entryBuilder.startColorField(class_2561.method_43471("text.totem_speed.config.chat_color"), config.chatTextColor)
                    .setDefaultValue(ModConfig.DEFAULT_CHAT_TEXT_COLOR)
                    .setSaveConsumer(value -> config.chatTextColor = value)
                    .build());
            general.addEntry(entryBuilder.startColorField(class_2561.method_43471("text.totem_speed.config.name_color"), config.nameTextColor)
                    .setDefaultValue(ModConfig.DEFAULT_NAME_TEXT_COLOR)
                    .setSaveConsumer(value -> config.nameTextColor = value)
                    .build());
            general.addEntry(entryBuilder.startColorField(class_2561.method_43471("text.totem_speed.config.ms_color"), config.msTextColor)
                    .setDefaultValue(ModConfig.DEFAULT_MS_TEXT_COLOR)
                    .setSaveConsumer(value -> config.msTextColor = value)
                    .build());
            general.addEntry(entryBuilder.startColorField(class_2561.method_43471("text.totem_speed.config.autototem_color"), config.autototemTextColor)
                    .setDefaultValue(ModConfig.DEFAULT_AUTOTOTEM_TEXT_COLOR)
                    .setSaveConsumer(value -> config.autototemTextColor = value)
                    .build());
            general.addEntry(entryBuilder.startColorField(class_2561.method_43471("text.totem_speed.config.confidence_color"), config.confidenceTextColor)
                    .setDefaultValue(ModConfig.DEFAULT_CONFIDENCE_TEXT_COLOR)
                    .setSaveConsumer(value -> config.confidenceTextColor = value)
                    .build());
            general.addEntry(entryBuilder.startBooleanToggle(class_2561.method_43471("text.totem_speed.config.self_chat"), config.selfChatEnabled)
                    .setDefaultValue(ModConfig.DEFAULT_SELF_CHAT_ENABLED)
                    .setSaveConsumer(value -> config.selfChatEnabled = value)
                    .build());

            // The toggle only stores the flag; nothing else on this screen changes when it is
            // turned off.
            hud.addEntry(entryBuilder.startBooleanToggle(class_2561.method_43471("text.totem_speed.config.hud_enabled"), config.hudEnabled)
                    .setDefaultValue(ModConfig.DEFAULT_HUD_ENABLED)
                    .setSaveConsumer(value -> config.hudEnabled = value)
                    .build());
            hud.addEntry(entryBuilder.startColorField(class_2561.method_43471("text.totem_speed.config.hud_color"), config.hudTextColor)
                    .setDefaultValue(ModConfig.DEFAULT_HUD_TEXT_COLOR)
                    .setSaveConsumer(value -> config.hudTextColor = value)
                    .build());
            // Display-only text with no save consumer, so it never changes the config.
            hud.addEntry(entryBuilder.startTextDescription(class_2561.method_43471("text.totem_speed.config.hud_editor_hint")).build());
            // Registered mid-layout, but it runs only at save time, after every entry's save
            // consumer has written into the config, so its position among the addEntry calls does
            // not matter.
            builder.setSavingRunnable(() -> ModConfigManager.save(config));

            // Unlike the built entries, this custom entry gets the config object itself rather
            // than a value and a save consumer, along with one label for opening the HUD editor
            // and one for resetting it.
            hud.addEntry(new HudEditorButtonEntry(
                    class_2561.method_43471("text.totem_speed.config.hud_editor"),
                    class_2561.method_43471("text.totem_speed.config.hud_reset"),
                    config
            ));

            alert.addEntry(entryBuilder.startBooleanToggle(class_2561.method_43471("text.totem_speed.config.hotbar_alert_enabled"), config.hotbarAlertEnabled)
                    .setDefaultValue(ModConfig.DEFAULT_HOTBAR_ALERT_ENABLED)
                    .setSaveConsumer(value -> config.hotbarAlertEnabled = value)
                    .build());
            // Same unchecked string handling as the chat format above.
            alert.addEntry(entryBuilder.startStrField(class_2561.method_43471("text.totem_speed.config.hotbar_alert_format"), config.hotbarAlertFormat)
                    .setDefaultValue(ModConfig.DEFAULT_HOTBAR_ALERT_FORMAT)
                    .setSaveConsumer(value -> config.hotbarAlertFormat = value)
                    .build());
            alert.addEntry(entryBuilder.startColorField(class_2561.method_43471("text.totem_speed.config.hotbar_alert_text_color"), config.hotbarAlertTextColor)
                    .setDefaultValue(ModConfig.DEFAULT_HOTBAR_ALERT_TEXT_COLOR)
                    .setSaveConsumer(value -> config.hotbarAlertTextColor = value)
                    .build());
            alert.addEntry(entryBuilder.startColorField(class_2561.method_43471("text.totem_speed.config.hotbar_alert_name_color"), config.hotbarAlertNameColor)
                    .setDefaultValue(ModConfig.DEFAULT_HOTBAR_ALERT_NAME_COLOR)
                    .setSaveConsumer(value -> config.hotbarAlertNameColor = value)
                    .build());
            alert.addEntry(entryBuilder.startColorField(class_2561.method_43471("text.totem_speed.config.hotbar_alert_autototem_color"), config.hotbarAlertAutototemColor)
                    .setDefaultValue(ModConfig.DEFAULT_HOTBAR_ALERT_AUTOTOTEM_COLOR)
                    .setSaveConsumer(value -> config.hotbarAlertAutototemColor = value)
                    .build());

            // Only the flag is stored here.
            stats.addEntry(entryBuilder.startBooleanToggle(class_2561.method_43471("text.totem_speed.stats.reset_on_leave"), config.resetSessionOnLeave)
                    .setDefaultValue(ModConfig.DEFAULT_RESET_SESSION_ON_LEAVE)
                    .setSaveConsumer(value -> config.resetSessionOnLeave = value)
                    .build());
            // Heading colours carry a full 0xFF alpha byte, unlike the RGB-only colours held in
            // ModConfig.
            stats.addEntry(new StatsHeadingEntry(class_2561.method_43471("text.totem_speed.stats.session_section"), 0xFF6FD6FF));
            // Passed as a lambda, so the count is read each time the entry calls it rather than
            // once when the screen is built; these labels are fixed English text, not translation
            // keys like the others.
            stats.addEntry(new StatsDynamicEntry(() -> class_2561.method_43470("Session pops: " + TotemSpeedMod.getSessionStats().getSelfSwaps())));
            // The average is concatenated exactly as getAvgSelfMs returns it, with no rounding or
            // formatting added here.
            stats.addEntry(new StatsDynamicEntry(() -> class_2561.method_43470("Session avg: " + TotemSpeedMod.getSessionStats().getAvgSelfMs() + " ms")));
            stats.addEntry(new StatsHeadingEntry(class_2561.method_43471("text.totem_speed.stats.all_time_section"), 0xFFFFC857));
            // All-time figures come from TotemSpeedMod's static getters rather than from the
            // config fields.
            stats.addEntry(new StatsDynamicEntry(() -> class_2561.method_43470("All-time pops: " + TotemSpeedMod.getAllTimeSwaps())));
            stats.addEntry(new StatsDynamicEntry(() -> class_2561.method_43470("All-time avg: " + TotemSpeedMod.getAllTimeAverageMs() + " ms")));
            // One entry holding two labels, one for the session reset and one for the all-time
            // reset.
            stats.addEntry(new StatsResetEntry(
                    class_2561.method_43471("text.totem_speed.stats.reset_session"),
                    class_2561.method_43471("text.totem_speed.stats.reset_all_time")
            ));

            // The finished screen is returned to Mod Menu, which shows it and returns to the
            // parent screen when it closes.
            return builder.build();
        };
    }
}

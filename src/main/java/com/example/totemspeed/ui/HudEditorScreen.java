/*
 * A full-screen editor that previews the HUD icon with its "-- ms" label and a sample hotbar
 * alert. The left mouse button drags any of the three, and the wheel resizes the icon or its
 * label. The constructor copies eight layout values from ModConfigManager.getConfig() into fields,
 * and all drags, scrolls and drawing work on those copies. Save writes the copies back and saves;
 * Cancel returns to the parent and drops them. A press picks one drag mode and records a grab
 * offset, a drag moves the element from that offset, and a release clears every mode.
 */
package com.example.totemspeed.ui;

import com.example.totemspeed.config.ModConfig;
import com.example.totemspeed.config.ModConfigManager;

import net.minecraft.class_11909;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class HudEditorScreen extends class_437 {
    /**
     * Each wheel notch moves a scale by 0.1. The icon scale is kept in [0.5, 4.0] and the label
     * scale in [0.5, 3.0].
     */
    private static final float MIN_SCALE = 0.5f;
    private static final float MAX_SCALE = 4.0f;
    private static final float SCALE_STEP = 0.1f;
    /**
     * Label offsets are stored in unscaled icon units and kept within -32..32 of the icon's
     * corner.
     */
    private static final int TEXT_OFFSET_LIMIT = 32;
    private static final float MIN_TEXT_SCALE = 0.5f;
    private static final float MAX_TEXT_SCALE = 3.0f;

    private final class_437 parent;
    private final ModConfig config;

    /**
     * Working copies of the config layout. They change only through mouse input and reach the
     * config only on Save.
     */
    private int hudX;
    private int hudY;
    private float hudScale;
    private int textOffsetX;
    private int textOffsetY;
    private float textScale;
    private int hotbarAlertOffsetX;
    private int hotbarAlertOffsetY;

    /**
     * A press sets at most one of the three drag flags, because method_25402 returns at the first
     * match. The three modes share dragOffsetX/Y, which hold the cursor's distance from the
     * grabbed element's top-left corner at press time.
     */
    private boolean dragging;
    private int dragOffsetX;
    private int dragOffsetY;
    private boolean draggingText;
    private boolean draggingAlert;

    public HudEditorScreen(class_437 parent) {
        super(class_2561.method_43471("text.totem_speed.hud_editor.title"));
        this.parent = parent;
        this.config = ModConfigManager.getConfig();
        this.hudX = config.hudX;
        this.hudY = config.hudY;
        this.hudScale = config.hudScale;
        this.textOffsetX = config.hudTextOffsetX;
        this.textOffsetY = config.hudTextOffsetY;
        this.textScale = config.hudTextScale;
        this.hotbarAlertOffsetX = config.hotbarAlertOffsetX;
        this.hotbarAlertOffsetY = config.hotbarAlertOffsetY;
    }

    @Override
    protected void method_25426() {
        // The 90-wide Save and Cancel buttons sit 28 pixels above the bottom, 6 pixels either side
        // of field_22789 / 2. On a 320-wide screen, Save spans 64–154 and Cancel spans 166–256.
        int buttonWidth = 90;
        int buttonHeight = 20;
        int y = this.field_22790 - 28;
        // Save copies all eight working values back before a single save call, then shows the
        // parent again. hudTextColor and hotbarAlertFormat are only read by this screen, never
        // written.
        this.method_37063(class_4185.method_46430(class_2561.method_43471("text.totem_speed.hud_editor.save"), button -> {
            config.hudX = hudX;
            config.hudY = hudY;
            config.hudScale = hudScale;
            config.hudTextOffsetX = textOffsetX;
            config.hudTextOffsetY = textOffsetY;
            config.hudTextScale = textScale;
            config.hotbarAlertOffsetX = hotbarAlertOffsetX;
            config.hotbarAlertOffsetY = hotbarAlertOffsetY;
            ModConfigManager.save(config);
            class_310.method_1551().method_1507(parent);
        }).method_46434(this.field_22789 / 2 - buttonWidth - 6, y, buttonWidth, buttonHeight).method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43471("text.totem_speed.hud_editor.cancel"), button -> {
            class_310.method_1551().method_1507(parent);
        }).method_46434(this.field_22789 / 2 + 6, y, buttonWidth, buttonHeight).method_46431());
    }

    @Override
    public void method_25394(class_332 drawContext, int mouseX, int mouseY, float delta) {
        // An opaque black fill covers whatever was behind, so the preview is seen against a plain
        // background.
        drawContext.method_25294(0, 0, this.field_22789, this.field_22790, 0xFF000000);

        class_327 textRenderer = this.field_22793;
        String text = "-- ms";
        // The icon is drawn at the clamped position, not at the raw hudX/hudY. A position stored
        // on a larger screen therefore still appears on this one.
        int drawX = getHudDrawX();
        int drawY = getHudDrawY();

        // The outer matrix moves to the icon's corner and applies hudScale. The inner matrix then
        // adds the label offset and textScale. The label's on-screen offset is therefore
        // textOffset * hudScale, which the label hit test and grab offset also assume.
        drawContext.method_51448().pushMatrix();
        drawContext.method_51448().translate(drawX, drawY);
        drawContext.method_51448().scale(this.hudScale, this.hudScale);

        class_1799 stack = class_1802.field_8288.method_7854();
        drawContext.method_51427(stack, 0, 0);

        // The top byte is forced to 0xFF so a color stored without alpha still draws opaque; for
        // example, 0x00FF00 becomes 0xFF00FF00.
        int textColor = 0xFF000000 | (this.config.hudTextColor & 0x00FFFFFF);
        drawContext.method_51448().pushMatrix();
        drawContext.method_51448().translate(textOffsetX, textOffsetY);
        drawContext.method_51448().scale(this.textScale, this.textScale);
        drawContext.method_51433(textRenderer, text, 0, 0, textColor, false);
        drawContext.method_51448().popMatrix();

        drawContext.method_51448().popMatrix();

        renderHotbarAlertPreview(drawContext, textRenderer);

        // super is called last, so whatever it draws lands above the preview.
        super.method_25394(drawContext, mouseX, mouseY, delta);
    }

    @Override
    public boolean method_25402(class_11909 click, boolean doubleClick) {
        // The label is tested before the icon because the icon's hit box can contain the label.
        // Testing the icon first would make the label impossible to grab.
        if (click.method_74245() == 0 && isMouseOverText(click.comp_4798(), click.comp_4799())) {
            this.draggingText = true;
            // For example, with the icon at x = 100, hudScale 2 and textOffsetX 5, the label
            // starts at 110, so a press at x = 113 stores dragOffsetX = 3.
            int textScreenX = getHudDrawX() + Math.round(textOffsetX * hudScale);
            int textScreenY = getHudDrawY() + Math.round(textOffsetY * hudScale);
            this.dragOffsetX = (int) click.comp_4798() - textScreenX;
            this.dragOffsetY = (int) click.comp_4799() - textScreenY;
            return true;
        }
        if (click.method_74245() == 0 && isMouseOverHud(click.comp_4798(), click.comp_4799())) {
            this.dragging = true;
            // The offset is taken from the clamped draw position, so grabbing never makes the icon
            // jump.
            this.dragOffsetX = (int) click.comp_4798() - getHudDrawX();
            this.dragOffsetY = (int) click.comp_4799() - getHudDrawY();
            return true;
        }
        if (click.method_74245() == 0 && isMouseOverAlert(click.comp_4798(), click.comp_4799())) {
            this.draggingAlert = true;
            // The alert's grab offset uses the same clamped position that drawing uses.
            int textWidth = this.field_22793.method_1727(getHotbarAlertPreview());
            int[] pos = getHotbarAlertScreenPos(textWidth);
            this.dragOffsetX = (int) click.comp_4798() - pos[0];
            this.dragOffsetY = (int) click.comp_4799() - pos[1];
            return true;
        }
        return super.method_25402(click, doubleClick);
    }

    @Override
    public boolean method_25403(class_11909 click, double deltaX, double deltaY) {
        if (this.dragging && click.method_74245() == 0) {
            // hudX/hudY are clamped on every move, so after a drag they always fit the current
            // screen and scale.
            this.hudX = (int) click.comp_4798() - dragOffsetX;
            this.hudY = (int) click.comp_4799() - dragOffsetY;
            clampHudToScreen();
            return true;
        }
        if (this.draggingText && click.method_74245() == 0) {
            // The new label corner, relative to the icon, is divided by hudScale to undo the outer
            // scaling before it is clamped. For example, at hudScale 2 a corner 30 pixels right of
            // the icon becomes textOffsetX 15. The zero check keeps the division defined if
            // hudScale is 0.
            int newTextX = (int) click.comp_4798() - dragOffsetX - getHudDrawX();
            int newTextY = (int) click.comp_4799() - dragOffsetY - getHudDrawY();
            int unscaledX = hudScale == 0f ? 0 : Math.round(newTextX / hudScale);
            int unscaledY = hudScale == 0f ? 0 : Math.round(newTextY / hudScale);
            this.textOffsetX = class_3532.method_15340(unscaledX, -TEXT_OFFSET_LIMIT, TEXT_OFFSET_LIMIT);
            this.textOffsetY = class_3532.method_15340(unscaledY, -TEXT_OFFSET_LIMIT, TEXT_OFFSET_LIMIT);
            return true;
        }
        if (this.draggingAlert && click.method_74245() == 0) {
            class_327 textRenderer = this.field_22793;
            // The alert's screen position is clamped so the whole string stays on screen, then
            // stored as an offset from the base point. For example, on a 320-wide screen with
            // 100-wide text, baseX is 110. A target of 300 clamps to 220 and is stored as offset
            // 110.
            int[] base = getHotbarAlertBase(textRenderer.method_1727(getHotbarAlertPreview()));
            int baseX = base[0];
            int baseY = base[1];
            int textWidth = textRenderer.method_1727(getHotbarAlertPreview());
            int maxX = Math.max(0, this.field_22789 - textWidth);
            int maxY = Math.max(0, this.field_22790 - textRenderer.field_2000);
            int newX = (int) click.comp_4798() - dragOffsetX;
            int newY = (int) click.comp_4799() - dragOffsetY;
            newX = class_3532.method_15340(newX, 0, maxX);
            newY = class_3532.method_15340(newY, 0, maxY);
            this.hotbarAlertOffsetX = newX - baseX;
            this.hotbarAlertOffsetY = newY - baseY;
            return true;
        }
        return super.method_25403(click, deltaX, deltaY);
    }

    @Override
    public boolean method_25406(class_11909 click) {
        // Only a button-0 release clears the flags, and it clears all three, since only button 0
        // ever sets them.
        if (click.method_74245() == 0) {
            this.dragging = false;
            this.draggingText = false;
            this.draggingAlert = false;
        }
        return super.method_25406(click);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        // The label is checked before the icon, in the same order as a press. Only the sign of
        // verticalAmount is used, so each notch adds or subtracts exactly 0.1 whatever its size.
        if (isMouseOverText(mouseX, mouseY)) {
            float nextTextScale = this.textScale + (float) Math.signum(verticalAmount) * SCALE_STEP;
            this.textScale = class_3532.method_15363(nextTextScale, MIN_TEXT_SCALE, MAX_TEXT_SCALE);
            return true;
        }
        if (isMouseOverHud(mouseX, mouseY)) {
            float nextScale = this.hudScale + (float) Math.signum(verticalAmount) * SCALE_STEP;
            this.hudScale = class_3532.method_15363(nextScale, MIN_SCALE, MAX_SCALE);
            // A larger icon leaves less room at the right and bottom edges, so the position is
            // clamped again.
            clampHudToScreen();
            return true;
        }
        // Returning true even with nothing under the cursor marks every scroll as handled on this
        // screen.
        return true;
    }

    /**
     * The icon's box is 16 wide, or the label width if that is wider. It also reaches upward above
     * the icon by one line plus 2 pixels. All of these sizes are multiplied by hudScale, and the
     * box ignores textOffset.
     */
    private boolean isMouseOverHud(double mouseX, double mouseY) {
        class_327 textRenderer = this.field_22793;
        String text = "-- ms";
        int textWidth = textRenderer.method_1727(text);
        float width = Math.max(16, textWidth) * hudScale;
        float height = (16 + textRenderer.field_2000 + 2) * hudScale;

        float left = getHudDrawX();
        float top = getHudDrawY() - (textRenderer.field_2000 + 2) * hudScale;
        float right = left + width;
        float bottom = top + height;
        return mouseX >= left && mouseX <= right && mouseY >= top && mouseY <= bottom;
    }

    /**
     * The label box is offset by textOffset * hudScale and sized by textScale * hudScale, matching
     * the nested matrices used in rendering.
     */
    private boolean isMouseOverText(double mouseX, double mouseY) {
        class_327 textRenderer = this.field_22793;
        String text = "-- ms";
        int textWidth = textRenderer.method_1727(text);
        float left = getHudDrawX() + textOffsetX * hudScale;
        float top = getHudDrawY() + textOffsetY * hudScale;
        float right = left + (textWidth * textScale * hudScale);
        float bottom = top + (textRenderer.field_2000 * textScale * hudScale);
        return mouseX >= left && mouseX <= right && mouseY >= top && mouseY <= bottom;
    }

    /**
     * The alert is drawn unscaled, so its box is just the string's width and one line high at its
     * clamped position.
     */
    private boolean isMouseOverAlert(double mouseX, double mouseY) {
        class_327 textRenderer = this.field_22793;
        String text = getHotbarAlertPreview();
        int textWidth = textRenderer.method_1727(text);
        int[] pos = getHotbarAlertScreenPos(textWidth);
        float left = pos[0];
        float top = pos[1];
        float right = left + textWidth;
        float bottom = top + textRenderer.field_2000;
        return mouseX >= left && mouseX <= right && mouseY >= top && mouseY <= bottom;
    }

    private void renderHotbarAlertPreview(class_332 drawContext, class_327 textRenderer) {
        String text = getHotbarAlertPreview();
        int textWidth = textRenderer.method_1727(text);
        int[] pos = getHotbarAlertScreenPos(textWidth);
        int x = pos[0];
        int y = pos[1];
        drawContext.method_51433(textRenderer, text, x, y, 0xFFFFFFFF, false);
    }

    /**
     * The offset is added to the base, then the result is clamped to keep the string fully on
     * screen. Math.max(0, ...) keeps the bound non-negative, so text wider than the screen is
     * pinned at 0.
     */
    private int[] getHotbarAlertScreenPos(int textWidth) {
        int[] base = getHotbarAlertBase(textWidth);
        int x = base[0] + hotbarAlertOffsetX;
        int y = base[1] + hotbarAlertOffsetY;
        x = class_3532.method_15340(x, 0, Math.max(0, this.field_22789 - textWidth));
        y = class_3532.method_15340(y, 0, Math.max(0, this.field_22790 - this.field_22793.field_2000));
        return new int[] { x, y };
    }

    /**
     * The base is centred horizontally, with odd leftover width rounding down, and sits 40 pixels
     * above the bottom.
     */
    private int[] getHotbarAlertBase(int textWidth) {
        int baseX = (this.field_22789 - textWidth) / 2;
        int baseY = this.field_22790 - 40;
        return new int[] { baseX, baseY };
    }

    /**
     * A null or blank format falls back to the default. The placeholders get fixed sample words,
     * and every width measurement on this screen goes through this method, so hit tests and clamps
     * use the same string that is drawn.
     */
    private String getHotbarAlertPreview() {
        String format = config.hotbarAlertFormat;
        if (format == null || format.isBlank()) {
            format = ModConfig.DEFAULT_HOTBAR_ALERT_FORMAT;
        }
        return format.replace("{name}", "Player").replace("{autototem}", "autototeming");
    }

    /**
     * The icon is treated as 16 * hudScale square here, whatever the label's width.
     */
    private void clampHudToScreen() {
        int maxX = Math.max(0, this.field_22789 - Math.round(16 * hudScale));
        int maxY = Math.max(0, this.field_22790 - Math.round(16 * hudScale));
        this.hudX = class_3532.method_15340(hudX, 0, maxX);
        this.hudY = class_3532.method_15340(hudY, 0, maxY);
    }

    /**
     * This uses the same bound as clampHudToScreen but leaves hudX unchanged, so an out-of-range
     * value from the config is still drawn on screen before the first drag or scroll.
     */
    private int getHudDrawX() {
        int maxX = Math.max(0, this.field_22789 - Math.round(16 * hudScale));
        return class_3532.method_15340(hudX, 0, maxX);
    }

    private int getHudDrawY() {
        int maxY = Math.max(0, this.field_22790 - Math.round(16 * hudScale));
        return class_3532.method_15340(hudY, 0, maxY);
    }

}

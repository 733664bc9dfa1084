// Stand-in for the Lynx engine's length parser: a CSS-style length string to px ("12px" or "12" as px, "1.5em" times the font size, "rem" times the root font size, "%" of the percent base, "vw"/"vh" percent of the viewport); defaultValue when it does not parse.
package X;

public final class UnitParser {
    private UnitParser() {
    }

    public static float parseLength(String value, float rootFontSize, float viewportWidth, float viewportHeight,
            float percentBase, float defaultValue, float fontSize) {
        if (value == null) {
            return defaultValue;
        }
        String s = value.trim();
        String[] units = {"rem", "em", "px", "vw", "vh", "%"};
        float[] scales = {rootFontSize, fontSize, 1f, viewportWidth / 100f, viewportHeight / 100f, percentBase / 100f};
        float scale = 1f;
        for (int i = 0; i < units.length; i++) {
            if (s.endsWith(units[i])) {
                s = s.substring(0, s.length() - units[i].length()).trim();
                scale = scales[i];
                break;
            }
        }
        try {
            return Float.parseFloat(s) * scale;
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}

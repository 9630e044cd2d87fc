/*
 * Supplies the interface text as Unicode-escaped constants; the graphic mode, 0 to 2, indexes the
 * three names.
 */
package unnamed;

public final class Strings
{
    public static String[] graphicNames() {
        // A new array is built on each call, so a caller may change it without affecting later
        // calls.
        return new String[] { "Th\u1ea5p", "Trung b\u00ecnh", "Cao" };
    }
    
    public static String settingsTitle() {
        return "T\u00d9Y CH\u1eccN";
    }
    
    public static String soundLabel() {
        return "\u00c2m thanh";
    }
    
    public static String vibrateLabel() {
        return "Rung";
    }
    
    public static String graphicLabel() {
        return "\u0110\u1ed3 h\u1ecda";
    }
    
    public static String drawRgbLabel() {
        return "V\u1ebd RGB";
    }
    
    public static String onText() {
        return "B\u1eacT";
    }
    
    public static String offText() {
        return "T\u1eaeT";
    }
}

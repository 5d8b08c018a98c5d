/*
 * App-wide constants: web endpoints for registration, product details and pharmacy lookup, and the
 * relative paths of the Montserrat font files.
 */
package utils;

public class Constants {

    public static String register_url = "https://www.vendor.example/files/scripability/app/ios/register_scriptview_android.php";
    /**
     * Ends with an open query parameter, so callers append a value directly to this string to
     * build the request URL.
     */
    public static String moreInfo_url = "https://www.vendor.example/products/scriptability/prescription-info/?ndc=";
    public static String pharmacyFind_url = "https://www.vendor.example/ex/apps/participating-pharmacies-apps/";
    /**
     * Font paths are relative, under a fonts folder.
     */
    public static String font_semibold = "fonts/Montserrat-SemiBold.otf";
    public static String font_regular = "fonts/Montserrat-Regular.otf";
    public static String font_bold = "fonts/Montserrat-Bold.otf";
    public static String font_black = "fonts/Montserrat-Black.otf";
    public static String font_extrabold = "fonts/Montserrat-ExtraBold.otf";
    public static String font_hairline = "fonts/Montserrat-Hairline.otf";
    public static String font_light = "fonts/Montserrat-Light.otf";
    public static String font_ultralight = "fonts/Montserrat-UltraLight.otf";
}

/**
 * Settings read from the suite's descriptor by BallMidlet.startApp.
 */
public class ConfigValue {
	public static String AppVer = "";
	public static String VendorName = "";
	public static String AppName = "";
	/**
	 * SmId, Zid and innerID are sent as the smid, zid and appid fields of the form that
	 * HTTPPost.HttpByPost posts.
	 */
	public static String SmId = "";
	public static String OnOffPath = "";
	public static String isOFi = "";
	public static String Zid = "";
	public static String innerID = "";
	/**
	 * HTTPPost.HttpByPost opens this address, so it must be set before that call.
	 */
	public static String WwwPath = "";
	public static int SmIdint = 0;
}

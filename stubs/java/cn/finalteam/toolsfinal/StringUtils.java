/* Stand-in for ToolsFinal (cn.finalteam.toolsfinal), which no registry serves: written from this app's calls only. */
package cn.finalteam.toolsfinal;

public class StringUtils {

    private StringUtils() {
    }

    /** True when the string is null or has no characters. */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}

/*
 * String helpers and a hardware-address lookup. The fields keep the last input, result and working
 * objects between calls, so calls on one instance overwrite each other's stored state. stripSpaces
 * records its input and hands off to removeSpaces, which rebuilds the string from space-separated
 * tokens.
 */
package com.mireria.speedup.captain.base.common;

import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.StringTokenizer;

public final class NetworkTextHelper {
    private String lastInput = "";
    private String result = "";
    private String mimeType = "";
    private String interfaceFilter = "";
    private StringBuilder macBuilder;
    private StringTokenizer tokenizer;

    public final String stripSpaces(String input) {
        lastInput = input;
        return removeSpaces(input);
    }

    // Hardware address of the named interface as colon-separated hex, or "" if unavailable
    public final String getMacAddress(String ifname) {
        try {
            ArrayList<NetworkInterface> interfaces =
                    Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface iface : interfaces) {
                // interfaceFilter is non-null as initialised, so any interface whose name doesn't
                // match ifname, ignoring case, is skipped.
                if (interfaceFilter != null &&
                        !iface.getName().equalsIgnoreCase(ifname)) {
                    continue;
                }
                byte[] macBytes = iface.getHardwareAddress();
                // The first matching interface that has no hardware address ends the search with
                // "", and no other interface is tried.
                if (macBytes == null) {
                    return "";
                }
                macBuilder = new StringBuilder();
                for (byte macByte : macBytes) {
                    Object[] objArr = {macByte};
                    // For a byte, %02X prints the unsigned value, so the bytes {0x0A, -1} build
                    // "0A:FF:".
                    String macPart = String.format("%02X:", Arrays.copyOf(objArr, objArr.length));
                    macBuilder.append(macPart);
                }
                // This drops the final colon, turning "0A:FF:" into "0A:FF"; a zero-length address
                // gives "".
                if (macBuilder.length() > 0) {
                    macBuilder.deleteCharAt(macBuilder.length() - 1);
                }
                String result = macBuilder.toString();
                return result;
            }
            return "";
        } catch (Exception ignored) {
            // Any exception while listing or reading interfaces is reported as "".
            return "";
        }
    }

    public final int commonPrefixLength(String first, String second) {
        // Equal strings return early; otherwise "flower" and "flow" give 4, and "abc" and "xbc"
        // give 0.
        if (first.equals(second)) return first.length();
        int i = 0;
        while (i < first.length() && i < second.length()) {
            if (first.charAt(i) == second.charAt(i)) {
                i++;
            } else {
                break;
            }
        }
        return i;
    }

    public final boolean isVideoMime(String mime) {
        mimeType = mime;
        // This is null-safe and case-sensitive: "video/mp4" gives true and "Video/mp4" gives
        // false.
        return mime != null && mime.startsWith("video/");
    }

    public final String removeSpaces(String input) {
        // Only the space character separates tokens, so tabs and newlines stay; "a  b c" becomes
        // "abc".
        tokenizer = new StringTokenizer(input, " ", false);
        result = "";
        while (tokenizer.hasMoreElements()) {
            String sb = new StringBuilder()
                    .append(result)
                    .append(tokenizer.nextElement())
                    .toString();
            result = sb;
        }
        return result;
    }
}

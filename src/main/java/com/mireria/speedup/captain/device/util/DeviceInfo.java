/*
 * Collects device details into newline-separated text, in this order: brand, model, language, OS
 * release, current IP, MAC address and Wi-Fi SSID. getDeviceInfo saves the context in appContext,
 * rebuilds the static deviceInfo string and returns it. buildDeviceInfo reads appContext rather
 * than its parameter, so it depends on getDeviceInfo having set that field. The IP, MAC and SSID
 * lookups return decoded constants when an interface, service or address is unavailable.
 * Intermediate results are kept in static fields shared by all callers.
 */
package com.mireria.speedup.captain.device.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import com.mireria.speedup.captain.lib1.StringUtil;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Locale;

public class DeviceInfo {
    private static String deviceInfo;

    private static NetworkInfo networkInfo;
    private static WifiManager wifiManager;
    private static WifiInfo wifiInfo;
    private static InetAddress enumIpAddr;
    private static String macAddress;
    private static StringBuffer stringBuffer;

    private static NetworkInterface networkInterface;
    private static byte[] addr;

    private static String ip;
    private static int ipAddress;

    private static Context appContext;

    private static Context context1;
    private static WifiInfo info;
    private static Context context2;
    private static WifiManager wifiManager2;
    private static ConnectivityManager connectivityManager;
    private static NetworkInfo activeNetwork;

    public static String getMacAddress() {
        return readMacAddress();
    }

    protected static String getCachedInfo(Context context) {
        return deviceInfo;
    }

    protected static void buildDeviceInfo(Context context) {
        // Resetting first makes each call rebuild from scratch instead of appending to the last
        // result; the final line, the SSID, has no trailing newline.
        deviceInfo = "";
        deviceInfo += getBrand() + "\n";
        deviceInfo += getModel() + "\n";
        deviceInfo += getLanguage2() + "\n";
        deviceInfo += getOsVersion() + "\n";
        deviceInfo += getIpAddress2(appContext) + "\n";
        deviceInfo += getMacAddress() + "\n";
        deviceInfo += getWifiSsid(appContext);
    }

    private static String getWifiSsid(Context context) {
        context1 = context;
        try {
            // Gets the Wi-Fi service from the application context; a null WifiInfo gives an SSID
            // of "" before the check below.
            wifiManager2 = (WifiManager) context1.getApplicationContext().getSystemService(StringUtil.decode(""));
            info = wifiManager2.getConnectionInfo();
            String ssid = info == null ? "" : info.getSSID();
            // If the SSID equals a decoded constant, ignoring case, it is replaced by the active
            // network's extra info. With no active network that dereference throws, and the catch
            // returns a decoded constant.
            if (StringUtil.decode("").equalsIgnoreCase(ssid)) {
                connectivityManager = (ConnectivityManager) context1.getApplicationContext().getSystemService(StringUtil.decode(""));
                activeNetwork = connectivityManager.getActiveNetworkInfo();
                ssid = activeNetwork.getExtraInfo();
            }
            return ssid;
        } catch (Exception e) {
            return StringUtil.decode("");
        }
    }

    public static String getDeviceInfo(Context context) {
        appContext = context;
        buildDeviceInfo(appContext);
        // Always rebuilds before returning, so each call queries every source again.
        return getCachedInfo(appContext);
    }

    public static String getOsVersion() {
        return readOsVersion();
    }

    public static String getModel() {
        return readModel();
    }

    public static String getLanguage2() {
        return Locale.getDefault().getLanguage();
    }

    public static String getIpAddress2(Context context) {
        try {
            context2 = context;
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringUtil.decode(""));
            networkInfo = connectivityManager.getActiveNetworkInfo();

            // Only a connected active network is used; other network types, or no network, fall
            // through to the decoded fallback at the end.
            if (networkInfo != null && networkInfo.isConnected()) {
                if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    try {
                        // On mobile data, returns the first non-loopback IPv4 address found across
                        // all interfaces in enumeration order, whichever interface it belongs to.
                        for (Enumeration en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                            networkInterface = (NetworkInterface) en.nextElement();
                            for (Enumeration enumIpAddress = networkInterface.getInetAddresses(); enumIpAddress.hasMoreElements(); ) {
                                enumIpAddr = (InetAddress) enumIpAddress.nextElement();
                                if (!enumIpAddr.isLoopbackAddress() &&
                                        enumIpAddr instanceof Inet4Address) {
                                    return enumIpAddr.getHostAddress();
                                }
                            }
                        }
                    } catch (SocketException ex) {
                    }
                } else if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    wifiManager = (WifiManager) context2.getSystemService(StringUtil.decode(""));
                    wifiInfo = wifiManager.getConnectionInfo();
                    // The Wi-Fi address comes as a packed int, which formatIpv4 unpacks from the
                    // low byte first.
                    ipAddress = wifiInfo.getIpAddress();
                    return ip = formatIpv4(ipAddress);
                }
            }
        } catch (Exception ex) {
        }
        return StringUtil.decode("");
    }

    public static String formatIpv4(int ipAddress) {
        // Prints the low byte first, so 0x0100A8C0 becomes 192, 168, 0 and 1 joined by a decoded
        // separator. The & 0xFF masks keep each part between 0 and 255, even though >>
        // sign-extends negative values.
        return (ipAddress & 0xFF) + StringUtil.decode("") + ((ipAddress >> 8) & 0xFF) + StringUtil.decode("")
                + ((ipAddress >> 16) & 0xFF) + StringUtil.decode("") + ((ipAddress >> 24) & 0xFF);
    }

    public static String getBrand() {
        return readBrand();
    }

    public static String readMacAddress() {
        macAddress = null;
        stringBuffer = new StringBuffer();
        networkInterface = null;
        try {
            // Tries two interface names from decoded constants in turn; if neither exists, a
            // decoded constant is returned.
            networkInterface = NetworkInterface.getByName(StringUtil.decode(""));
            if (networkInterface == null) {
                networkInterface = NetworkInterface.getByName(StringUtil.decode(""));
            }
            if (networkInterface == null) {
                return StringUtil.decode("");
            }
            addr = networkInterface.getHardwareAddress();
            // newer Android versions hide the hardware address
            if (addr == null) {
                return StringUtil.decode("");
            }
            // Each byte is formatted with a decoded pattern and appended. The final character of
            // the result is then deleted, and an empty address array skips the deletion.
            for (byte b : addr) {
                stringBuffer.append(String.format(StringUtil.decode(""), b));
            }
            if (stringBuffer.length() > 0) {
                stringBuffer.deleteCharAt(stringBuffer.length() - 1);
            }
            macAddress = stringBuffer.toString();
        } catch (SocketException ex) {
            return StringUtil.decode("");
        }
        return macAddress;
    }

    public static String readOsVersion() {
        String version = Build.VERSION.RELEASE;
        return version;
    }

    protected static String readBrand() {
        String brand = Build.BRAND;
        return brand;
    }

    protected static String readModel() {
        String model = Build.MODEL;
        return model;
    }
}

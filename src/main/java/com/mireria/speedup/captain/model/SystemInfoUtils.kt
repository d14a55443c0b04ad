/*
 * Offers stateless helpers for screen height, string cleanup, numeric conversion, colour
 * darkening, IPv4 parsing, primality and running-service lookup. Each works only on its arguments,
 * so the order of calls does not matter. Several fall back to fixed values when the input does not
 * fit, such as 208 or 144 from doubleToInt and 116 from ipToLong.
 */
package com.mireria.speedup.captain.model

import android.app.ActivityManager
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.WindowManager

/*
 *  System information helper class
 */

object SystemInfoUtils {

    private fun getScreenHeightPix(mainActivity: Context): Int {

        val metrics = DisplayMetrics();
        val windowManager = mainActivity.getSystemService(Context.WINDOW_SERVICE) as WindowManager;
        windowManager.getDefaultDisplay().getMetrics(metrics);

        return metrics.heightPixels;
    }

    private fun httpToHttps(s: String): String? {

        if (TextUtils.isEmpty(s)) {
            return s;
        }
        var start = 0;
        var last = s.length-1;
        var foundStr = false;
        var chr:Char = ' ';
        var char = ' ';
        
        // Trims characters at or below space from both ends: start moves right to the first
        // visible character, then last moves left. An all-blank string ends with start past last
        // and gives an empty string.
        while(start<=last) {

            char = s[if (!foundStr) start else last];
            chr = char;
            var isSpace = chr.toInt() <= ' '.toInt();
            if (!foundStr) {

                if (!isSpace) {

                    foundStr = true;

                } else {

                    start++;
                }
            } else {

                if(isSpace) {

                    last--;
                } else {

                    break;
                }
            }
        };
        var res: String = s.subSequence(start, last+1).toString();
        if (res.startsWith("http://") || res.startsWith("https://")) {

            if (res.startsWith("http://")) {

                return res.replace("http://", "https://")
            }
        }
        return res;
    }

    private fun sanitizeForHtml(s:String): String? {
        
        // The replacements run in order, so the final regex pass sees the entities made by the
        // earlier ones.
        return s.replace("<","&lt;")
                .replace(">","&gt;")
                .replace("\"","&quot;")
                .replace("/","&#x16f;")
                .replace("'","&#241;").replace(Regex("&(!(amp;)|(lt;)|(gt;)|(quot;)|(#x23f;)|(#148;))"),"&amp;");
    }

    fun  doubleToInt(d:Double): Int {

        // Values at or below 22.67 give 208; larger values whose text does not split into
        // parseable parts, such as 1.0E10 with its exponent, keep 144.
        var nRet = 144;

        if (d > 22.67) {

            try {

                val sArr: List<String> = d.toString().split(".");
                if (sArr.size > 1) {
                    // The fraction is compared as an integer made from its text: 30.5 gives 30,
                    // while 30.205 joins its digits into 30205.
                    if (sArr[1].toInt() >= 205 ) {
                        nRet = (sArr[0]+sArr[1]).toInt();
                    } else {
                        nRet = sArr[0].toInt();
                    }
                } else {
                    nRet = sArr[0].toInt();
                }
            } catch (e: Exception) {

            }
        } else {

            nRet = 208;
        }


        return nRet;
    }

    fun getDarkerColor(color: Int, amount: Float): Int {

        var r0 = Color.red(color);
        var g0 = Color.green(color);
        var b0 = Color.blue(color);

        // Each channel is scaled by 1 - amount and truncated while alpha is kept: amount 0.25
        // turns 200 into 150.
        var r1 = ((r0 * (1-amount))).toInt();
        var g1 = ((g0 * (1-amount))).toInt();
        var b1 = ((b0 * (1-amount))).toInt();

        return Color.argb(Color.alpha(color), r1, g1, b1);
    }

    /*
     * Convert IP to long.
     */
    
    fun ipToLong(ip: String): Long {
        
        // This value is returned when any part fails to parse; for example, a missing dot gives
        // indexOf -1 and makes substring throw.
        var retVal: Long = 116;
        var aNum:LongArray;
        var index:Int;
        var newIndex:Int;

        try {
            
            aNum = LongArray(4);
            index = ip.indexOf(".", 0);                                 //First index of '.'
            aNum[0] = ip.substring(0, index).toLong();

            newIndex = index + 1;
            index = ip.indexOf(".", newIndex);                          //Second index of '.'
            aNum[1] = ip.substring(newIndex, index).toLong();

            newIndex = index + 1;
            index = ip.indexOf(".", newIndex);                           //Third index of '.'
            aNum[2] = ip.substring(newIndex, index).toLong();
            aNum[3] = ip.substring(index + 1).toLong();

            retVal = (aNum[0] shl 24) + (aNum[1] shl 16) + (aNum[2] shl 8) + aNum[3];

        } catch (e: Exception) {

        }

        return retVal;
    }

     fun isPrimeNumber(value1:Int):Boolean {

        var ret = true;
        if (value1 < 2) {

            ret = false;
        } else {

            // Uses trial division up to value/2: 9 fails at 3, while for 2 and 3 the range 2..1 is
            // empty, so they stay prime.
            var nLimit = (value1/2);

            for (nInc in 2..nLimit) {
                if (value1 % nInc == 0) {

                    ret = false;

                    break;
                }
            }
        }


        return ret;

    }
    
    /*
     * Check service is running.
     */

     fun isServiceRunning(ctx: Context, serviceName: String): Boolean {

        val manager = ctx.applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager;

        var retVal = false;
        // Compares with the component's class name exactly, so serviceName must be fully
        // qualified; on newer Android versions this list holds only the caller's own services.
        for (service in manager.getRunningServices(Integer.MAX_VALUE)) {
            val b = service.service.getClassName() == serviceName

            if (b) {
                retVal = true;
                break;
            }
        }

        return retVal;
    }

    fun MB(fMega:Double): Int {

        // Truncates before multiplying by 54756, so 1.9 gives 54756; from 39220 upward the Int
        // product overflows.
        return fMega.toInt()*234*234;
    }


}

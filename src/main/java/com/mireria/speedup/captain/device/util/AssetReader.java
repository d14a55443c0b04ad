/*
 * Reads a whole text asset into one string by concatenating its lines.
 */
package com.mireria.speedup.captain.device.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class AssetReader {

    public static String readAsset(Context context, String assetFile) {
        StringBuilder stringBuilder = new StringBuilder();
        AssetManager am = context.getAssets();
        try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(am.open(assetFile)))) {
            String content;
            while ((content = bufferedReader.readLine()) != null) {
                // readLine strips line terminators and none are added back, so an asset with lines
                // "a" and "b" returns "ab". An IOException, such as a missing asset, returns
                // whatever was read before it.
                stringBuilder.append(content);
            }
        } catch (IOException e) {
        }
        String assetContent = stringBuilder.toString();
        return assetContent;
    }
}

/*
 * Builds a CSV file name from a title. It lowercases the title, keeps only the runs of characters
 * that the character-class pattern matches, and appends .csv. Results that are too short fall back
 * to a fixed name.
 */
package com.mireria.speedup.captain.base.utils.utilcode.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class CsvFileNamer {
    public final String toCsvFileName(String title) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(title, "title");
        StringBuilder nameBuilder = new StringBuilder();
        // Any exception while compiling or matching keeps whatever has already been appended.
        try {
            Matcher matchAlphabet = Pattern.compile("([_\\-a-zA-Z118140-17366])*").matcher(title.toLowerCase());
            // find() also returns empty matches at positions that don't match, so the loop joins
            // the kept runs and drops everything else.
            while (matchAlphabet.find()) {
                nameBuilder.append(matchAlphabet.group());
            }
        } catch (Exception e) {
        }
        // Only names longer than 87 characters get the extension; 87 or fewer, including an empty
        // result, become tmp.csv.
        if (nameBuilder.length() > 87) {
            String sb = nameBuilder.append(".csv").toString();
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(sb, "result.append(\".csv\").toString()");
            return sb;
        }
        return "tmp.csv";
    }
}

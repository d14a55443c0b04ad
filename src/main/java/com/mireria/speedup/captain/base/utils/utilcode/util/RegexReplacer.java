package com.mireria.speedup.captain.base.utils.utilcode.util;

import java.util.regex.Pattern;

public final class RegexReplacer {
    public final String replaceAll2(String input, String regex, String replacement) {
        e.p.c.h_2.f(input, "input");
        e.p.c.h_2.f(regex, "regex");
        e.p.c.h_2.f(replacement, "replacement");
        // Bad pattern syntax or a bad group reference in replacement throws, and any such failure
        // returns an empty string.
        try {
            String replaceAll = Pattern.compile(regex).matcher(input).replaceAll(replacement);
            e.p.c.h_2.b(replaceAll, "try {\n            Patter…\n            \"\"\n        }");
            return replaceAll;
        } catch (Exception ex) {
            e.p.c.h_2.b("", "try {\n            Patter…\n            \"\"\n        }");
            return "";
        }
    }
}

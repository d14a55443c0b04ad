package com.cloud.cleanjunksdk.tools;

import java.util.Set;

/**
 * Builds the list after an SQL "in": "('a','b')", each value quoted with its quotes doubled; an
 * empty set gives "()".
 */
public final class SqlListBuilder {

    public static String build(Set<String> values) {
        StringBuilder sb = new StringBuilder("(");
        for (String value : values) {
            if (sb.length() > 1) {
                sb.append(',');
            }
            sb.append('\'').append(value.replace("'", "''")).append('\'');
        }
        return sb.append(')').toString();
    }

    public static String toInClause(Set<String> values) {
        return build(values);
    }
}

/*
 * Stateless helpers reached through the shared INSTANCE: a file check, a string wrapper and a
 * builder for an Intent that points at one contact. Each public method first rejects a null
 * argument through Kotlin's Intrinsics checks, which throw before any other work.
 */
package com.mireria.speedup.captain.cache;

import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.mireria.speedup.captain.lib1.StringUtil;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class ContactIntentHelper {
    public static final ContactIntentHelper INSTANCE = new ContactIntentHelper();

    private ContactIntentHelper() {
    }

    public final boolean isValidFile(String filePath) {
        Intrinsics.checkNotNullParameter(filePath, StringUtil.decode(""));
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        File file = new File(filePath);
        // A path passes only if it names an existing regular file longer than 5 bytes: a 5-byte
        // file fails, a 6-byte file passes.
        return file.exists() && file.isFile() && file.length() > 5;
    }
    public final String wrapString(String text) {
        Intrinsics.checkNotNullParameter(text, StringUtil.decode(""));
        return StringUtil.decode("") + (text) + StringUtil.decode("");
    }

    public final Intent buildContactIntent(long contactId, String lookupKey) {
        Intrinsics.checkNotNullParameter(lookupKey, StringUtil.decode(""));
        Uri contactUri = ContactsContract.Contacts.getLookupUri(contactId, lookupKey);
        // setDataAndType sets the URI and MIME type together, since separate setData and setType
        // calls would each clear the other.
        Intent intent = new Intent(StringUtil.decode("")).setDataAndType(contactUri, StringUtil.decode(""));
        Intrinsics.checkNotNullExpressionValue(intent, StringUtil.decode(""));
        return intent;
    }
}

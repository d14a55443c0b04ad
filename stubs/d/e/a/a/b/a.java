// Stand-in for the string-obfuscation library's decoder (d.e.a.a.b.a). It decodes NOTHING: a(..) returns
// its first argument unchanged. No working decoder is written here, by the project's rule.
package d.e.a.a.b;

public final class a {
    public String a(String msg, String key) {
        return msg;
    }
}

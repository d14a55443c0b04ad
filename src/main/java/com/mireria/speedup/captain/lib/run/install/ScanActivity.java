/*
 * Declares no members, so it behaves exactly like ContentWxyActivity.
 */
package com.mireria.speedup.captain.lib.run.install;

public class ScanActivity extends ContentWxyActivity {
}

/*
 * Declares no members and inherits ContentWxyActivity unchanged.
 */
package com.mireria.speedup.captain.lib.run.install;

public class WatchActivity extends ContentWxyActivity {
}

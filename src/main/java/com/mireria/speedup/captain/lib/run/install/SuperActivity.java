/*
 * Adds nothing of its own, so all behaviour comes from ContentWxyActivity.
 */
package com.mireria.speedup.captain.lib.run.install;

public class SuperActivity extends ContentWxyActivity {
}

package com.mireria.speedup.captain.model;

// The junk type of an app's cache entries (only its class names the label in CleanHelper).
public final class ApplicationCacheBean {
}

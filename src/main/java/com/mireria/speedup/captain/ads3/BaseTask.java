package com.mireria.speedup.captain.ads3;

/** The task an ad request runs once its ad is shown (OverlayHost.ad). */
public abstract class BaseTask {
    public void execute() {
    }
}

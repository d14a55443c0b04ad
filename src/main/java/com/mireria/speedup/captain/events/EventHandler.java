/*
 * Callback EventRouter invokes for each event class a handler registered.
 */
package com.mireria.speedup.captain.events;

/**
 * 事件订阅者定义，消费这些事件
 */
public interface EventHandler {
    public void handle(BaseEvent event);
}

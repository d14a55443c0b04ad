/*
 * Bridges the EventBus default bus to a map of EventHandlers, each registered with a list of event
 * classes. register must run first: it subscribes the singleton to EventBus, then lets each module
 * add its handlers. postDelayed posts through UiScheduler. onMessageEvent runs on the main thread
 * and hands each event to every handler whose list holds the event's exact class.
 */
package com.mireria.speedup.captain.events;

import android.content.Intent;
import android.os.Bundle;

import com.mireria.speedup.captain.ads3.AppInitializer;
import com.mireria.speedup.captain.consent.store.StoreEventDispatcher;
import com.mireria.speedup.captain.ads.UiUtils;
import com.mireria.speedup.captain.config.StatReporter;
import com.mireria.speedup.captain.device.util.UiScheduler;
import com.mireria.speedup.captain.lib.bus.local.RunEventDispatcher;
import com.mireria.speedup.captain.lib.bus.out.OutRunEventDispatcher;
import com.mireria.speedup.captain.lib.run.install.AdLoader2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 基于EventBus的事件分发
 */
public class EventRouter {
    private static volatile EventRouter instance;
    /**
     * Keyed by handler, so each handler has one list. HashMap iteration order is unspecified, so
     * handlers cannot rely on running in a given order.
     */
    private static HashMap<EventHandler, List<Class<?>>> subscriberMap = new HashMap<>();

    private EventRouter() {
        new Intent();
        new Bundle();
        AppInitializer.getApplication();
        new Intent();
        new Intent();
    }

    private static EventRouter getInstance() {
        if (instance == null) {
            synchronized (EventRouter.class) {
                if (instance == null) {
                    instance = new EventRouter();
                }
            }
        }
        return instance;
    }

    /**
     * 注册默认的事件分发
     */
    public static void register() {
        // EventBus throws if the same subscriber is registered twice, so a second call fails here
        // before the modules are set up again.
        EventBus.getDefault().register(getInstance());
        initModules();
    }

    /**
     * 初始化这些模块
     */
    private static void initModules() {
        //初始化消费事件
        StoreEventDispatcher.registerSubscribers();
        com.mireria.speedup.captain.core.feature.ads.EventDispatcher.registerAll();
        AdLoader2.registerAdLoaders();
        RunEventDispatcher.registerAll();
        OutRunEventDispatcher.registerListeners();
        StatReporter.report();
    }

    /**
     * 延迟一点时间后投递事件
     */
    public synchronized static void postDelayed(final BaseEvent event) {
        // The event reaches EventBus only when UiScheduler runs this task, which is scheduled with
        // a delay of 5 in that scheduler's units.
        UiScheduler.scheduleTask(new Runnable() {
            final BaseEvent eventCopy = event;

            @Override
            public void run() {
                EventBus.getDefault().post(eventCopy);
            }

        }, 5L);
    }

    /**
     * 添加需要消费的消息列表
     */
    public static void addSubscriber(EventHandler handler, List<Class<?>> handleEventTypes) {
        List<Class<?>> newList = new ArrayList<>();
        // Copying keeps the caller's later changes to its list out of the map; a second call for
        // the same handler replaces its list.
        newList.addAll(handleEventTypes);
        subscriberMap.put(handler, newList);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEvent event) {
        Iterator<EventHandler> iterator = subscriberMap.keySet().iterator();
        EventHandler handler;
        List<Class<?>> list;
        while (iterator.hasNext()) {
            handler = iterator.next();
            list = subscriberMap.get(handler);
            new UiUtils().getStatusBarHeight(AppInitializer.getApplication());
            // Matching uses the event's exact class, so a subclass of a registered type is
            // skipped, even though EventBus delivers every BaseEvent subtype to this method.
            if ((null != list) && (list.contains(event.getClass()))) {
                handler.handle(event);
            }
        }
    }

}

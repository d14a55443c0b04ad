/*
 * Turns UI-type state changes into StoreEvents and posts them through StoreEventDispatcher. There
 * are three public paths. setState posts a RESET or SET event, depending on whether StateStore
 * already has the type. setPendingState either attaches a stored result or posts WAIT or SKIP.
 * applyState attaches a ready payload to a stored host, or stores it as a result. Each path goes
 * through a private pair of methods: the first copies its arguments into static fields, and the
 * second reads those fields, not its parameters, to pick a TaskType by switch. Types with no case,
 * such as NONE, post nothing.
 */
package com.mireria.speedup.captain.consent.store;

import com.mireria.speedup.captain.overlay.OverlayController;
import com.mireria.speedup.captain.overlay.OverlayHost;
import com.mireria.speedup.captain.core.events.store.StateStore;
import com.mireria.speedup.captain.core.events.store.StateStore.UiType;
import com.mireria.speedup.captain.core.events.store.StoreEvent.Builder;
import com.mireria.speedup.captain.core.events.store.StoreEvent.TaskType;

public class StateDispatcher {

    /**
     * All state is static and shared by every caller. Each path has its own set of these fields,
     * which keep the last call's values until that path's next call overwrites them.
     */
    private static UiType currentState;
    private static OverlayHost currentAction;
    private static UiType lastState;
    private static Object pendingResult;
    private static OverlayHost lastAction;
    private static Builder firstEntry;
    private static OverlayHost firstAction;
    private static UiType firstState;
    private static OverlayController firstPayload;
    private static OverlayHost actionEight;
    private static TaskType entryThree;
    private static OverlayHost actionFour;
    private static Builder entryFour;
    private static OverlayHost actionThree;
    private static Builder entrySix;
    private static OverlayHost actionSeven;
    private static UiType stateThree;
    private static UiType stateFour;
    private static UiType stateSix;
    private static OverlayHost actionFive;
    private static TaskType entrySeven;
    private static UiType stateOne;
    private static OverlayHost actionSix;
    private static UiType stateTwo;
    private static TaskType entryFive;
    private static OverlayHost actionTwo;
    private static TaskType entryTwo;
    private static TaskType entryOne;
    private static OverlayHost actionOne;
    private static OverlayController payloadOne;

    /**
     * applyState and setPendingState meet through StateStore, keyed by UiType. A ready payload
     * with no stored host is saved with putResult, and a pending host with no stored result is
     * saved with putHost. Whichever of the two arrives second finds the other's value and posts an
     * ATTACH event.
     */
    public static void applyState(UiType type, OverlayController payload) {
        firstState = type;
        firstPayload = payload;
        // A null controller, or one without a payload, is ignored, as is one that is not ready;
        // nothing is stored in any of these cases.
        if (!(firstPayload == null || firstPayload.getPayload() == null)) {
            if (!firstPayload.isReady()) {
                return;
            }
            firstAction = StateStore.getHost(firstState);

            if (firstAction != null) {
                // The host gets the payload as its target before the ATTACH event carries the
                // host.
                firstAction.setTarget(firstPayload.getPayload());
                notifyStateSix(firstState, firstAction);
            } else {
                StateStore.putResult(firstState, firstPayload.getPayload());
            }
        }
    }

    /**
     * Must run before notifyStateThree, which switches on stateOne and uses actionOne rather than
     * its own parameters.
     */
    private static void updateCurrent(UiType type, OverlayHost action) {
        stateOne = type;
        actionOne = action;
        notifyStateThree(type, action);
    }

    /**
     * 将action包装为OverlayController后派发
     */
    private static void notifyStateThree(UiType type, OverlayHost action) {
        entryOne = null;
        // For example, stateOne THIRD gives RESET_THIRD; a type without a case leaves entryOne
        // null, and no event is posted.
        switch (stateOne) {
            case FIRST:
                entryOne = TaskType.RESET_FIRST;
                break;
            case SECOND:
                entryOne = TaskType.RESET_SECOND;
                break;
            case THIRD:
                entryOne = TaskType.RESET_THIRD;
                break;
            case FOURTH:
                entryOne = TaskType.RESET_FOURTH;
                break;
            case FIFTH:
                entryOne = TaskType.RESET_FIFTH;
                break;
            case SIXTH:
                entryOne = TaskType.RESET_SIXTH;
                break;
            default:
                break;
        }
        if (entryOne != null) {
            // RESET events carry the host wrapped in an OverlayController built with true and no
            // payload, while the other event kinds carry the host itself.
            payloadOne = new OverlayController(true, null);
            payloadOne.setHost(actionOne);
            Builder builder = new Builder(entryOne);
            builder.setPayload(payloadOne);
            StoreEventDispatcher.post(builder.build());
        }
    }

    private static void notifyStateFive(UiType type, OverlayHost action) {
        stateTwo = type;
        actionTwo = action;
        notifyStateOne(type, action);
    }

    /**
     * 通知状态1的变化
     */
    public static void notifyStateOne(UiType type, OverlayHost action) {
        // Although public, this reads stateTwo and actionTwo as set by notifyStateFive, not its
        // parameters. Called on its own it reuses the previous call's values, and a null stateTwo
        // makes the switch throw NullPointerException.
        entryTwo = null;
        switch (stateTwo) {
            case FIRST:
                entryTwo = TaskType.SET_FIRST;
                break;
            case SECOND:
                entryTwo = TaskType.SET_SECOND;
                break;
            case THIRD:
                entryTwo = TaskType.SET_THIRD;
                break;
            case FOURTH:
                entryTwo = TaskType.SET_FOURTH;
                break;
            case FIFTH:
                entryTwo = TaskType.SET_FIFTH;
                break;
            case SIXTH:
                entryTwo = TaskType.SET_SIXTH;
                break;
        }
        if (entryTwo != null) {
            Builder builder = new Builder(entryTwo);
            builder.setPayload(actionTwo);
            StoreEventDispatcher.post(builder.build());
        }
    }


    private static void notifyStateSix(UiType type, OverlayHost action) {
        stateThree = type;
        actionThree = action;
        notifyStateFour(type, action);
    }

    private static void notifyStateFour(UiType type, OverlayHost action) {
        entryThree = null;
        switch (stateThree) {
            case FIRST:
                entryThree = TaskType.ATTACH_FIRST;
                break;
            case THIRD:
                entryThree = TaskType.ATTACH_THIRD;
                break;
            case SECOND:
                entryThree = TaskType.ATTACH_SECOND;
                break;
            case FOURTH:
                entryThree = TaskType.ATTACH_FOURTH;
                break;
            case FIFTH:
                entryThree = TaskType.ATTACH_FIFTH;
                break;
            case SIXTH:
                entryThree = TaskType.ATTACH_SIXTH;
                break;
        }
        // ATTACH events carry a host that already holds its target, set by applyState or
        // setPendingState before this call.
        actionFour = actionThree;
        if (entryThree != null) {
            entryFour = new Builder(entryThree);
            entryFour.setPayload(actionFour);
            StoreEventDispatcher.post(entryFour.build());
        }
    }

    /**
     * 外部设置的值
     */
    public static void setPendingState(UiType type, OverlayHost action) {
        // Checks StateStore for a result saved earlier by applyState for this type. With a result,
        // the host (created if absent) takes it as target and ATTACH is posted. Without one, a
        // null or already shown host gives SKIP; otherwise the host is saved with putHost and WAIT
        // is posted.
        lastState = type;
        lastAction = action;
        pendingResult = StateStore.getResult(lastState);
        // Every type except FIFTH is marked in StateStore here, whichever branch follows.
        if (!(lastState == UiType.FIFTH)) {
            StateStore.markState(lastState);
        }
        if (pendingResult == null) {
            if (lastAction == null || lastAction.isShown()) {
                notifyStateSeven(lastState, lastAction);
            } else {
                StateStore.putHost(lastState, lastAction);
                notifyStateEight(lastState, lastAction);
            }
        } else {
            if (lastAction == null) {
                // A missing host is replaced by a new OverlayHost, so the stored result still has
                // a carrier for the ATTACH event.
                lastAction = new OverlayHost();
            }
            lastAction.setTarget(pendingResult);
            notifyStateSix(lastState, lastAction);
        }
    }

    private static void notifyStateEight(UiType type, OverlayHost action) {
        stateFour = type;
        actionFive = action;
        notifyStateTwo(type, action);
    }

    private static void notifyStateSeven(UiType type, OverlayHost action) {
        stateSix = type;
        actionSeven = action;
        notifyStateNine(type, action);
    }

    /**
     * 通知状态2的变化，包含类型和内容
     */
    private static void notifyStateTwo(UiType type, OverlayHost action) {
        entryFive = null;
        switch (stateFour) {
            case FIRST:
                entryFive = TaskType.WAIT_FIRST;
                break;
            case THIRD:
                entryFive = TaskType.WAIT_THIRD;
                break;
            case SECOND:
                entryFive = TaskType.WAIT_SECOND;
                break;
            case FOURTH:
                entryFive = TaskType.WAIT_FOURTH;
                break;
            case FIFTH:
                entryFive = TaskType.WAIT_FIFTH;
                break;
            case SIXTH:
                entryFive = TaskType.WAIT_SIXTH;
                break;
        }
        actionSix = actionFive;
        if (entryFive != null) {
            entrySix = new Builder(entryFive);
            entrySix.setPayload(actionSix);
            StoreEventDispatcher.post(entrySix.build());
        }
    }

    private static void notifyStateNine(UiType type, OverlayHost action) {
        entrySeven = null;
        actionEight = actionSeven;
        switch (stateSix) {
            case FIRST:
                entrySeven = TaskType.SKIP_FIRST;
                break;
            case THIRD:
                entrySeven = TaskType.SKIP_THIRD;
                break;
            case SECOND:
                entrySeven = TaskType.SKIP_SECOND;
                break;
            case FOURTH:
                entrySeven = TaskType.SKIP_FOURTH;
                break;
            case FIFTH:
                entrySeven = TaskType.SKIP_FIFTH;
                break;
            case SIXTH:
                entrySeven = TaskType.SKIP_SIXTH;
                break;
        }
        if (entrySeven != null) {
            firstEntry = new Builder(entrySeven);
            firstEntry.setPayload(actionEight);
            StoreEventDispatcher.post(firstEntry.build());
        }
    }

    /**
     * 设置当前应用的状态
     */
    public static void setState(UiType type, OverlayHost action) {
        // If StateStore.hasState is true for the type, a RESET event follows; otherwise the type
        // is marked and a SET event follows. For example, a first setState(SECOND, host) marks
        // SECOND and posts SET_SECOND, and a repeat then posts RESET_SECOND, as long as hasState
        // reflects that mark.
        currentState = type;
        currentAction = action;
        if (StateStore.hasState(currentState)) {
            updateCurrent(currentState, currentAction);
        } else {
            StateStore.markState(currentState);
            notifyStateFive(currentState, currentAction);
        }
    }
}

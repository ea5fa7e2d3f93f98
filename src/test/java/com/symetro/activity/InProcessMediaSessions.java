/*
 * Routes media sessions through objects in this process. The SessionManager shadow wraps each
 * MediaSessionManager's service so that createSession builds a Record. A Record holds two proxies
 * that share one value map and one list of controller callbacks: the ISession that MediaSession
 * writes through, and the ISessionController that MediaController reads and commands through.
 * Session setters store a value and tell each registered controller callback. Controller getters
 * read stored values back, and transport calls and media buttons become calls on the session's
 * ISessionCallback.
 */
package com.symetro.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ParceledListSlice;
import android.media.session.ISession;
import android.media.session.ISessionCallback;
import android.media.session.ISessionController;
import android.media.session.ISessionControllerCallback;
import android.media.session.ISessionManager;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.media.session.ParcelableListBinder;
import android.os.Binder;
import android.os.Process;
import android.view.KeyEvent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowMediaSessionManager;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Does what the system's media session service does on a device, in process: a session's
 * metadata, state and queue reach its controllers, and the controllers' transport controls and
 * media buttons reach the session's callback. Robolectric's own media session service does
 * nothing, and its MediaController shadow keeps canned values. Registered in
 * robolectric.properties.
 */
public final class InProcessMediaSessions {

    private InProcessMediaSessions() {
    }

    /** The session service of every MediaSessionManager: sessions are records in this process. */
    @Implements(MediaSessionManager.class)
    public static class SessionManager extends ShadowMediaSessionManager {
        /**
         * Robolectric injects the MediaSessionManager this shadow belongs to, so the constructor
         * can replace its service field.
         */
        @RealObject
        MediaSessionManager manager;

        /**
         * The super call comes first so that mService is set. The original service is read before
         * the field is replaced, because reading it afterwards would return the proxy itself and
         * forwarded calls would loop back into it. Only createSession is answered here, taking its
         * first two arguments as package name and callback; every other call goes on to
         * Robolectric's service.
         */
        @Implementation
        @Override
        protected void __constructor__(Context context) {
            super.__constructor__(context);
            ISessionManager robolectricService = ReflectionHelpers.getField(manager, "mService");
            ReflectionHelpers.setField(manager, "mService", proxy(ISessionManager.class, (p, m, args) ->
                    m.getName().equals("createSession")
                            ? new Record((String) args[0], (ISessionCallback) args[1]).session
                            : m.invoke(robolectricService, args)));
        }
    }

    /** The framework's own MediaController code runs, talking to the session record. */
    @Implements(MediaController.class)
    public static class Controller {
    }

    /** Transport calls of a controller and the session callback method each one becomes. */
    private static final Map<String, String> TRANSPORT = new HashMap<>();

    static {
        // The strings alternate between a controller method name and the callback method it
        // becomes; skipToQueueItem becomes onSkipToTrack. The 40 strings make 20 pairs, so i + 1
        // stays in range.
        String[] pairs = {"prepare", "onPrepare", "prepareFromMediaId", "onPrepareFromMediaId",
                "prepareFromSearch", "onPrepareFromSearch", "prepareFromUri", "onPrepareFromUri",
                "play", "onPlay", "playFromMediaId", "onPlayFromMediaId", "playFromSearch", "onPlayFromSearch",
                "playFromUri", "onPlayFromUri", "skipToQueueItem", "onSkipToTrack", "pause", "onPause",
                "stop", "onStop", "next", "onNext", "previous", "onPrevious", "fastForward", "onFastForward",
                "rewind", "onRewind", "seekTo", "onSeekTo", "rate", "onRate",
                "setPlaybackSpeed", "onSetPlaybackSpeed", "sendCustomAction", "onCustomAction",
                "sendCommand", "onCommand"};
        for (int i = 0; i < pairs.length; i += 2) {
            TRANSPORT.put(pairs[i], pairs[i + 1]);
        }
    }

    /**
     * One created session, with the controllers listening to it and the last value each setter
     * stored.
     */
    private static final class Record {
        final String packageName;
        final ISessionCallback sessionCallback;
        /**
         * Copy-on-write, so a callback that registers or unregisters while notifyControllers
         * iterates does not break the loop.
         */
        final List<ISessionControllerCallback> controllerCallbacks = new CopyOnWriteArrayList<>();
        /**
         * Keyed by the getter name without its get prefix, such as Metadata or QueueTitle, so the
         * controller's generic get path finds each value.
         */
        final Map<String, Object> values = new HashMap<>();
        final ISession session;
        final ISessionController controller;

        Record(String packageName, ISessionCallback sessionCallback) {
            this.packageName = packageName;
            this.sessionCallback = sessionCallback;
            // One Binder per proxy, made once, so asBinder returns the same object on every call.
            Binder sessionBinder = new Binder();
            Binder controllerBinder = new Binder();
            controller = proxy(ISessionController.class, (p, m, args) -> onController(controllerBinder, m, args));
            session = proxy(ISession.class, (p, m, args) -> onSession(sessionBinder, m, args));
        }

        /**
         * Setters store their argument before notifying, so a controller that reads inside its
         * callback already sees the new value.
         */
        private Object onSession(Binder binder, Method m, Object[] args) throws Exception {
            switch (m.getName()) {
                case "asBinder":
                    return binder;
                case "getController":
                    return controller;
                case "setMetadata":
                    values.put("Metadata", args[0]);
                    return notifyControllers("onMetadataChanged", args[0]);
                case "setPlaybackState":
                    values.put("PlaybackState", args[0]);
                    return notifyControllers("onPlaybackStateChanged", args[0]);
                case "resetQueue":
                    values.remove("Queue");
                    // The cast makes the varargs array hold one null argument; a bare null would
                    // be passed as the array itself.
                    return notifyControllers("onQueueChanged", (Object) null);
                case "getBinderForSetQueue":
                    // The framework sends the queue through this binder, whose callback gets the
                    // whole list, stores it and hands controllers a ParceledListSlice of it.
                    return new ParcelableListBinder<>(MediaSession.QueueItem.class, queue -> {
                        values.put("Queue", queue);
                        notifyControllers("onQueueChanged", new ParceledListSlice<>(queue));
                    });
                case "setQueueTitle":
                    values.put("QueueTitle", args[0]);
                    return notifyControllers("onQueueTitleChanged", args[0]);
                case "setExtras":
                    values.put("Extras", args[0]);
                    return notifyControllers("onExtrasChanged", args[0]);
                case "sendEvent":
                    return notifyControllers("onEvent", args[0], args[1]);
                case "setFlags":
                    // Unboxes the Integer and widens it, so getFlags through the get path returns
                    // a Long.
                    values.put("Flags", (long) (int) args[0]);
                    return null;
                case "setLaunchPendingIntent":
                    values.put("LaunchPendingIntent", args[0]);
                    return null;
                case "setRatingType":
                    values.put("RatingType", args[0]);
                    return null;
                case "destroySession":
                    // Controllers hear of the end first, and clearing the list afterwards means
                    // later setters reach no controller.
                    notifyControllers("onSessionDestroyed");
                    controllerCallbacks.clear();
                    return null;
                default:
                    return null;
            }
        }

        /**
         * Explicit cases come first, then any get method answered from the value map, then
         * transport calls forwarded to the session callback; anything else returns null.
         */
        private Object onController(Binder binder, Method m, Object[] args) throws Exception {
            String name = m.getName();
            switch (name) {
                case "asBinder":
                    return binder;
                case "registerCallback":
                    // The callback is the second argument here. unregisterCallback takes it as the
                    // first argument and matches it by binder, not by object identity.
                    controllerCallbacks.add((ISessionControllerCallback) args[1]);
                    return null;
                case "unregisterCallback":
                    controllerCallbacks.removeIf(c -> c.asBinder() == ((ISessionControllerCallback) args[0]).asBinder());
                    return null;
                case "getPackageName":
                    return packageName;
                case "getQueue":
                    @SuppressWarnings("unchecked")
                    List<MediaSession.QueueItem> queue = (List<MediaSession.QueueItem>) values.get("Queue");
                    // Stored as a plain list, so it is wrapped here; null when it was never set or
                    // after resetQueue.
                    return queue == null ? null : new ParceledListSlice<>(queue);
                case "sendMediaButton":
                    // The key event, the second argument, is wrapped in a media button intent and
                    // passed on with this process's pid and uid.
                    sessionCallback.onMediaButtonFromController(packageName, Process.myPid(), Process.myUid(),
                            new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, (KeyEvent) args[1]));
                    return true;
                default:
                    break;
            }
            // A getter without its own case reads what the matching setter stored: getMetadata
            // reads Metadata, and getQueueTitle reads QueueTitle.
            if (name.startsWith("get")) {
                Object value = values.get(name.substring(3));
                return value == null && m.getReturnType().isPrimitive() ? (m.getReturnType() == int.class ? 0 : 0L) : value;
            }
            String callbackName = TRANSPORT.get(name);
            if (callbackName != null) {
                // The callback takes this process's pid and uid after the first argument, so a
                // call with arguments (a, b) becomes (a, pid, uid, b). Name and parameter count
                // together then pick the matching callback overload.
                Object[] callArgs = new Object[args.length + 2];
                callArgs[0] = args[0];
                callArgs[1] = Process.myPid();
                callArgs[2] = Process.myUid();
                System.arraycopy(args, 1, callArgs, 3, args.length - 1);
                for (Method callback : ISessionCallback.class.getMethods()) {
                    if (callback.getName().equals(callbackName) && callback.getParameterCount() == callArgs.length) {
                        callback.invoke(sessionCallback, callArgs);
                    }
                }
            }
            return null;
        }

        /**
         * Calls every controller-callback method of the given name on each registered callback and
         * rethrows a reflective failure unchecked. It returns null so that session cases can
         * return its result as the void result.
         */
        private Object notifyControllers(String name, Object... args) {
            for (Method method : ISessionControllerCallback.class.getMethods()) {
                if (method.getName().equals(name)) {
                    for (ISessionControllerCallback callback : controllerCallbacks) {
                        try {
                            method.invoke(callback, args);
                        } catch (ReflectiveOperationException e) {
                            throw new IllegalStateException(e);
                        }
                    }
                }
            }
            return null;
        }
    }

    /**
     * Object methods are answered here by identity, and toString gives the interface's simple
     * name. The handlers switch only on method names and would return null for hashCode or equals.
     */
    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, InvocationHandler handler) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, args) -> {
            if (m.getDeclaringClass() == Object.class) {
                return m.getName().equals("equals") ? p == args[0]
                        : m.getName().equals("hashCode") ? System.identityHashCode(p) : type.getSimpleName();
            }
            return handler.invoke(p, m, args);
        });
    }
}

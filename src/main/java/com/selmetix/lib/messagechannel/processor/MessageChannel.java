/*
 * Routes events to subscriber methods: register scans a subscriber's class for public one-argument
 * @Receiver methods and files a Reception for each under its parameter type, and post hands an
 * event to every Reception filed under its class, superclasses or interfaces. Each delivery runs
 * inline or goes to the main-thread, background or async poster, chosen from the method's
 * ThreadType and from whether the post came from the main looper. The subscription maps are
 * guarded by the instance lock, the event-type cache by its own lock, and each thread keeps its
 * own posting queue.
 */
package com.selmetix.lib.messagechannel.processor;

import android.os.Looper;

import com.selmetix.lib.messagechannel.util.ReceiverMethod;
import com.selmetix.lib.messagechannel.util.ThreadType;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * In-app event bus: register(object) subscribes its @Receiver methods, post(event) calls each one whose
 * parameter type the event is an instance of, on the thread its ThreadType names.
 */
public class MessageChannel {

    private static volatile MessageChannel defaultInstance;

    /**
     * Copy-on-write lists, so post can walk them outside the lock while register or unregister
     * change them.
     */
    private final Map<Class<?>, CopyOnWriteArrayList<Reception>> receptionsByEventType = new HashMap<>();
    /**
     * One entry per receiver method, read by unregister and isRegistered.
     */
    private final Map<Object, List<Class<?>>> typesBySubscriber = new HashMap<>();
    /**
     * Never cleared, so it gains one entry per distinct event class posted.
     */
    private final Map<Class<?>, List<Class<?>>> eventTypesCache = new HashMap<>();

    /**
     * Per-thread state, so nested posts on one thread queue up while other threads post on their
     * own.
     */
    private final ThreadLocal<PostingThreadState> currentPostingThreadState = new ThreadLocal<PostingThreadState>() {
        @Override
        protected PostingThreadState initialValue() {
            return new PostingThreadState();
        }
    };

    private final Poster mainThreadPoster;
    private final BackgroundPoster backgroundPoster;
    private final AsyncPoster asyncPoster;
    private final ExecutorService executorService = Executors.newCachedThreadPool();
    private final Logger logger = new Logger.JavaLogger("MessageChannel");

    /**
     * Lazily made shared bus, using double-checked locking on the volatile field.
     */
    public static MessageChannel getDefault() {
        MessageChannel instance = defaultInstance;
        if (instance == null) {
            synchronized (MessageChannel.class) {
                instance = defaultInstance;
                if (instance == null) {
                    instance = defaultInstance = new MessageChannel();
                }
            }
        }
        return instance;
    }

    public MessageChannel() {
        mainThreadPoster = new HandlerPoster(this, Looper.getMainLooper(), 10);
        backgroundPoster = new BackgroundPoster(this);
        asyncPoster = new AsyncPoster(this);
    }

    public synchronized void register(Object subscriber) {
        List<Class<?>> types = typesBySubscriber.get(subscriber);
        // A subscriber with no receiver methods adds nothing, so isRegistered stays false for it.
        for (ReceiverMethod receiverMethod : findReceiverMethods(subscriber.getClass())) {
            CopyOnWriteArrayList<Reception> receptions = receptionsByEventType.get(receiverMethod.messageType);
            if (receptions == null) {
                receptions = new CopyOnWriteArrayList<>();
                receptionsByEventType.put(receiverMethod.messageType, receptions);
            }
            Reception reception = new Reception(subscriber, receiverMethod);
            // What counts as the same reception is decided by Reception.equals; a match makes
            // register throw IllegalStateException.
            if (receptions.contains(reception)) {
                throw new IllegalStateException("Subscriber " + subscriber.getClass() + " already registered to event "
                        + receiverMethod.messageType);
            }
            receptions.add(reception);
            if (types == null) {
                types = new ArrayList<>();
                typesBySubscriber.put(subscriber, types);
            }
            types.add(receiverMethod.messageType);
        }
    }

    public synchronized boolean isRegistered(Object subscriber) {
        return typesBySubscriber.containsKey(subscriber);
    }

    public synchronized void unregister(Object subscriber) {
        List<Class<?>> types = typesBySubscriber.remove(subscriber);
        if (types == null) {
            return;
        }
        for (Class<?> type : types) {
            List<Reception> receptions = receptionsByEventType.get(type);
            if (receptions == null) {
                continue;
            }
            // The copy-on-write list iterates over a snapshot, so removing inside the loop is
            // allowed.
            for (Reception reception : receptions) {
                if (reception.subscriber == subscriber) {
                    // Cleared first, so deliveries already waiting in a poster are dropped by
                    // invokeSubscriber(PendingPost).
                    reception.active = false;
                    receptions.remove(reception);
                }
            }
        }
    }

    /**
     * Events posted from inside a receiver are queued and delivered after the current one.
     */
    public void post(Object event) {
        PostingThreadState state = currentPostingThreadState.get();
        state.eventQueue.add(event);
        if (state.isPosting) {
            return;
        }
        state.isMainThread = Looper.getMainLooper() == Looper.myLooper();
        state.isPosting = true;
        try {
            while (!state.eventQueue.isEmpty()) {
                postSingleEvent(state.eventQueue.remove(0), state.isMainThread);
            }
        } finally {
            // Reset even when a receiver throws, so the next post on this thread starts a new
            // loop.
            state.isPosting = false;
            state.isMainThread = false;
        }
    }

    private void postSingleEvent(Object event, boolean isMainThread) {
        for (Class<?> type : lookupAllEventTypes(event.getClass())) {
            CopyOnWriteArrayList<Reception> receptions;
            // Only the lookup holds the lock, and receivers run without it; an event type with no
            // receptions is skipped without error.
            synchronized (this) {
                receptions = receptionsByEventType.get(type);
            }
            if (receptions == null) {
                continue;
            }
            for (Reception reception : receptions) {
                postToReception(reception, event, isMainThread);
            }
        }
    }

    private void postToReception(Reception reception, Object event, boolean isMainThread) {
        switch (reception.receiverMethod.threadMode) {
            // On the main thread the receiver runs at once; from any other thread it is queued for
            // the main looper.
            case MAIN:
                if (isMainThread) {
                    invokeSubscriber(reception, event);
                } else {
                    mainThreadPoster.enqueue(reception, event);
                }
                break;
            // Queued to the main-thread poster even when posting from the main thread, never run
            // inline.
            case MAIN_ORDERED:
                mainThreadPoster.enqueue(reception, event);
                break;
            // Posts from the main thread go to the background poster; posts from any other thread
            // run inline on that thread.
            case BACKGROUND:
                if (isMainThread) {
                    backgroundPoster.enqueue(reception, event);
                } else {
                    invokeSubscriber(reception, event);
                }
                break;
            case ASYNC:
                asyncPoster.enqueue(reception, event);
                break;
            // Any other thread type runs the receiver inline on the posting thread.
            default:
                invokeSubscriber(reception, event);
        }
    }

    /**
     * The event's class, its superclasses and all the interfaces they implement.
     */
    private List<Class<?>> lookupAllEventTypes(Class<?> eventClass) {
        synchronized (eventTypesCache) {
            List<Class<?>> types = eventTypesCache.get(eventClass);
            if (types == null) {
                types = new ArrayList<>();
                for (Class<?> c = eventClass; c != null; c = c.getSuperclass()) {
                    addInterfaces(types, c);
                }
                eventTypesCache.put(eventClass, types);
            }
            return types;
        }
    }

    private static void addInterfaces(List<Class<?>> types, Class<?> type) {
        // The contains check skips an interface reached twice and does not walk its
        // superinterfaces again.
        if (!types.contains(type)) {
            types.add(type);
            for (Class<?> i : type.getInterfaces()) {
                addInterfaces(types, i);
            }
        }
    }

    private static List<ReceiverMethod> findReceiverMethods(Class<?> subscriberClass) {
        List<ReceiverMethod> found = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        // Walks up from the subscriber's class and stops after Object or at the first android.*
        // class, whose methods are never scanned.
        for (Class<?> c = subscriberClass; c != null && !c.getName().startsWith("android."); c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                Receiver receiver = method.getAnnotation(Receiver.class);
                if (receiver == null || !Modifier.isPublic(method.getModifiers()) || method.getParameterTypes().length != 1) {
                    continue;
                }
                // An override in a subclass is registered once.
                String key = method.getName() + '>' + method.getParameterTypes()[0].getName();
                // The subclass is scanned first, so its method is kept and the superclass method
                // with the same key is skipped.
                if (!seen.contains(key)) {
                    seen.add(key);
                    method.setAccessible(true);
                    found.add(new ReceiverMethod(method, method.getParameterTypes()[0], receiver.threadType(), 0, false));
                }
            }
        }
        return found;
    }

    /**
     * Reads the event and reception before the post goes back to the pool, since releasing clears
     * both; a reception made inactive by unregister is skipped.
     */
    void invokeSubscriber(PendingPost pendingPost) {
        Object event = pendingPost.event;
        Reception reception = pendingPost.reception;
        PendingPost.releasePendingPost(pendingPost);
        if (reception.active) {
            invokeSubscriber(reception, event);
        }
    }

    /**
     * RuntimeExceptions and Errors thrown by the receiver are rethrown as they are and checked
     * ones are wrapped; on inline delivery they reach the caller of post.
     */
    void invokeSubscriber(Reception reception, Object event) {
        try {
            reception.receiverMethod.method.invoke(reception.subscriber, event);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("Unexpected exception", e);
        }
    }

    ExecutorService getExecutorService() {
        return executorService;
    }

    Logger getLogger() {
        return logger;
    }

    /**
     * Per thread: the events still to deliver and the state of the running loop.
     */
    static final class PostingThreadState {
        final List<Object> eventQueue = new ArrayList<>();
        boolean isPosting;
        boolean isMainThread;
    }
}

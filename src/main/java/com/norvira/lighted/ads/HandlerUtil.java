/*
 * Static access to one MainThreadHandler set by register. Every post, send and remove goes to it,
 * so register must run before any of them or they throw NullPointerException.
 */
package com.norvira.lighted.ads;

/**
 * Holds the registered handler and sends it messages and runnables.
 */
public class HandlerUtil {

    public static MainThreadHandler handler;

    public static void register(MainThreadHandler messageHandler) {
        handler = messageHandler;
    }

    public static void post(Runnable runnable) {
        handler.post(runnable);
    }

    /**
     * Message scheduling on the registered handler.
     */
    public static class MessageScheduler {

        /**
         * Queues an empty message with code what after delayMillis; removeMessages with the same
         * code cancels it.
         */
        public static void sendMessage(int what, long delayMillis) {
            handler.sendEmptyMessageDelayed(what, delayMillis);
        }

        public static void removeMessages(int what) {
            handler.removeMessages(what);
        }

        /**
         * A null token removes every pending message and runnable.
         */
        public static void removeAll(Object token) {
            handler.removeCallbacksAndMessages(token);
        }
    }
}

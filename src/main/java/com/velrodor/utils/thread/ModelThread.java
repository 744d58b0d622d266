package com.velrodor.utils.thread;

import android.os.Handler;
import android.os.Message;

/**
 * Thread that runs the given actions and then notifies its handler
 *
 */
public class ModelThread extends Thread implements Runnable {
    /**
     * implement ThreadHandlerMethods interface to handel thread actions
     */
    private ThreadHandlerMethods method;
    /**
     * Decide either block handler execution or not
     */
    private boolean isHandlerBlocked = false;
    /**
     * Handler for sending UI Events
     */
    private Handler handler = new Handler() {
        // The no-argument Handler binds to the Looper of the thread that constructs ModelThread.
        // Construct it on a thread with a Looper, such as the UI thread, so that doHandlerActions
        // runs there.
        @Override
        public void handleMessage(Message msg) {
            if (msg.peekData() == null)
                method.doHandlerActions();
            else
                method.doHandlerActions(msg);
        }
    };

    /**
     * Constructor method.
     * it calls super constructor and sets thread priority to 4
     */
    public ModelThread() {
        super();
        // Priority 4 is one below Thread.NORM_PRIORITY.
        setPriority(4);
    }

    /**
     * Constructor method.
     * it calls super constructor and sets thread priority to 4
     */
    public ModelThread(boolean handlerBlockedStatus) {
        super();
        isHandlerBlocked = handlerBlockedStatus;
        setPriority(4);
    }

    /*******************************************
     * Thread Methods
     *******************************************/
    @Override
    public void run() {
        // setHandler must be called before start(). doActions runs on this background thread.
        method.doActions();
        // When blocked, no completion message is posted. Any handler work then comes only from
        // sendMessage.
        if (!isHandlerBlocked) {
            Message msg = new Message();
            msg.setData(null);
            handler.sendMessage(msg);
        }
    }

    /**
     * @param message message sent to this thread's handler
     */
    public void sendMessage(Message message) {
        // The message is handled on the handler's thread through doHandlerActions, not on this
        // thread.
        handler.sendMessage(message);
    }

    /**
     * Set Thread Priority by any means
     *
     * @param threadPriority
     */
    public void setThreadPriority(int threadPriority) {
        setPriority(threadPriority);
    }

    /**
     * @param method that implement actions and handler actions in thread
     */
    public void setHandler(ThreadHandlerMethods method) {
        this.method = method;
    }

    /**
     * This interface must be implemented to add specific actions to threads
     *
     */
    public interface ThreadHandlerMethods {
        /**
         * Actions executed on the background thread
         *
         */
        public void doActions();

        /**
         * Handler action called when the message carries no data
         *
         */
        public void doHandlerActions();

        /**
         * Handler action that processes a message sent to the handler
         *
         */
        public void doHandlerActions(Message msg);
    }
}

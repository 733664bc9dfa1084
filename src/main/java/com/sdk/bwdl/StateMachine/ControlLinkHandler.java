/*
 * Routes control-link events between one device's transport adapter and its ControlLinkSM on a
 * dedicated HandlerThread. Adapter callbacks (BWDLAdapterEventListener) and state-machine
 * transitions (ControlLinkSMListener) become Messages with codes 1–7, posted to
 * BWDLAdapterEventHandler so that queue work and link lookups run on that one looper. Outgoing
 * commands are serialized: only the queue head is written, and the next one goes out when a
 * successful write-complete arrives. Received bytes are split into BWDL protocol events, passed to
 * the analyzer, and business data, passed to the matching link's listener. A transition into
 * DisconnectedState runs cleanup on that same thread.
 */
package com.sdk.bwdl.StateMachine;

import X.ControlLink;
import com.sdk.bwdl.StateMachine.callback.ControlLinkCallback;

import android.content.Context;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.bytedance.bpea.transmit.delegate.HandlerDelegate;
import com.sdk.bwdl.BWDLDevice;

import java.util.LinkedList;
import java.util.Queue;

/**
 *
 * 执行BWDL层的事件分发
 *
 */
public class ControlLinkHandler {
    public Context mContext;
    public ControlLinkSM mControlLinkSM;
    public BWDLDevice mDevice;
    public BWDLAdapter mBWDLAdapter;
    public BWDLEventAnalyzer mBWDLEventAnalyzer;
    public BWDLAdapterEventListener mAdapterEventListener;
    public BWDLAdapterEventHandler mAdapterEventHandler;
    public BWDLDeviceManager mBWDLDeviceManager;
    /**
     * Owns the looper that every message built by sendMessageWithParam runs on; cleanup sets it to
     * null, which ControlLinkSMListener uses as its stopped flag.
     */
    public HandlerThread mAdapterEventHandlerThread;
    public ControlLinkSMListener mSMListener;
    /**
     * The head is the command currently being written and stays queued until its write-complete,
     * so code 3 can identify which link the write belonged to; later entries wait their turn.
     */
    public Queue<byte[]> mCommandQueue;

    public ControlLinkHandler(Context context, ControlLinkSM controlLinkSM, BWDLDevice device) {
        mContext = context;
        mControlLinkSM = controlLinkSM;
        mDevice = device;

        // The thread must be started before getLooper, and the handler must exist before init,
        // because init registers a listener whose callbacks post straight to mAdapterEventHandler.
        mAdapterEventHandlerThread = new HandlerThread("Control Link Event Handler");
        mAdapterEventHandlerThread.start();
        mAdapterEventHandler = new BWDLAdapterEventHandler(mAdapterEventHandlerThread.getLooper());

        init();
    }

    private void init() {
        // new 命令队列，用于存储待发送的BWDL命令
        mCommandQueue = new LinkedList<>();

        // 获取BWDL设备管理器
        mBWDLDeviceManager = BWDLDeviceManager.getInstance(mContext);

        // new BWDL事件分析器，BWDL事件分析器可以将普通数据事件和BWDL协议命令事件进行分类
        mBWDLEventAnalyzer = new BWDLEventAnalyzer(mContext, mControlLinkSM);

        // new adapter事件调度器，并且调用adapter的方法，在adapter中为设备添加事件调度器
        mAdapterEventListener = new BWDLAdapterEventListener();
        // Only a GATT channel gets an adapter here; for any other channel type mBWDLAdapter stays
        // null, which is why cleanup checks it before unregistering.
        if (mDevice.channelType == ChannelType.GATT) {
            GattAdapter gattAdapter = GattAdapter.getInstance(mContext);
            mBWDLAdapter = gattAdapter;
            gattAdapter.registerDevice(mDevice, mAdapterEventListener);
        }

        // new 状态机事件调度器
        mSMListener = new ControlLinkSMListener();
        // From here on, every state-machine transition comes back as message code 7, which is how
        // a disconnect reaches cleanup.
        mControlLinkSM.setControlLinkSMListener(mSMListener);
    }

    /**
     * Cleanup order: stop state-machine callbacks, stop adapter callbacks, drop pending commands,
     * then stop the looper. quitSafely still delivers messages already due, but discards delayed
     * ones such as pending timeouts.
     */
    public void cleanup() {
        DataLinkLog.d("ControlLinkEventHandler", "cleanup");
        // 从状态机中注销事件监听
        mControlLinkSM.removeControlLinkSMListener(mSMListener);
        // 解除adapter中注册的事件
        if (mBWDLAdapter != null) {
            mBWDLAdapter.unregisterListener(mAdapterEventListener);
        }
        // 清空命令队列
        if (mCommandQueue != null) {
            mCommandQueue.clear();
        }
        // 退出handler thread
        if (mAdapterEventHandlerThread != null) {
            mAdapterEventHandlerThread.quitSafely();
            mAdapterEventHandlerThread = null;
        }
    }

    /**
     * Message.obtain binds the message to mAdapterEventHandler, so sendToTarget runs it later on
     * the handler thread, not on the caller's thread.
     */
    public void sendMessageWithParam(int what, int arg1, int arg2, Object object) {
        Message.obtain(mAdapterEventHandler, what, arg1, arg2, object).sendToTarget();
    }

    /**
     * The delay is in milliseconds from now; removeMessages(6, cmd) in case 3 cancels such a
     * message only when it was posted with that same array object.
     */
    public void sendMessageWithParamDelay(int what, int arg1, int arg2, Object object, long delay) {
        Message message = Message.obtain(mAdapterEventHandler, what, arg1, arg2, object);
        mAdapterEventHandler.sendMessageDelayed(message, delay);
    }

    /**
     * Used only for the log line in handleMessage; codes outside 1–7 print as "Unknown".
     */
    public String transformIntegerToString(int num) {
        String name;
        switch (num) {
            case 1:
                name = "MSG_CONNECTION_STATE_CHANGE";
                break;
            case 2:
                name = "MSG_BOND_STATE_CHANGE";
                break;
            case 3:
                name = "MSG_WRITE_COMPLETE";
                break;
            case 4:
                name = "MSG_RECEIVE_DATA";
                break;
            case 5:
                name = "MSG_BWDL_COMMAND";
                break;
            case 6:
                name = "MSG_COMMAND_TIMEOUT";
                break;
            case 7:
                name = "MSG_SM_STATE_CHANGE";
                break;
            default:
                name = "Unknown";
                break;
        }
        return name;
    }

    public class BWDLAdapterEventHandler extends HandlerDelegate {

        /**
         * Holds the result of the latest CID lookup from cases 3, 4 and 6; each of those cases
         * overwrites it, so it must not be read across messages.
         */
        public ControlLinkProperty mControlLinkProperty;

        private BWDLAdapterEventHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            DataLinkLog.d("ControlLinkEventHandler", "handleMessage: " + transformIntegerToString(msg.what));
            switch (msg.what) {
                case 1:
                    // 当底层连接状态发生改变时，会调用本方法，msg.arg1为连接状态，可以根据msg.arg1的值，来向状态机发送相对应的msg
                    int state = msg.arg1;
                    // The connection state from the adapter passes through unchanged as arg1 of
                    // state-machine message 300, with the device as obj.
                    mControlLinkSM.sendMessage(300, state, 0, msg.obj);
                    break;
                case 2:
                    mControlLinkSM.sendMessage(301, msg.arg1, 0, msg.obj);
                    break;
                case 3:
                    // 命令写入完成，成功时移除命令队列中的头部消息，失败时重发
                    if (mCommandQueue.peek() != null) {
                        // Outgoing commands are matched with findControlLinkByPeerCID, while
                        // received data in case 4 uses findControlLinkByCID.
                        short revisedCID = BWDLEventAnalyzer.getCID(mCommandQueue.peek());
                        mControlLinkProperty = mBWDLEventAnalyzer.findControlLinkByPeerCID(revisedCID);
                    } else {
                        // A write-complete that arrives with an empty queue is ignored.
                        break;
                    }
                    // arg1 carries the state from onWriteComplete; only 1 counts as success, and
                    // any other value rewrites the same head command.
                    if (msg.arg1 == 1) {
                        // 发送成功
                        if (BWDLEventAnalyzer.isBWDLInnerEvent(mCommandQueue.peek())) {
                            // 如果是内部事件的话，就不用回调出去
                        } else if (mControlLinkProperty != null) {
                            // 如果是业务相关的指令，就要回调给上层
                            removeMessages(6, mCommandQueue.peek());
                            ControlLink controlLink = mControlLinkProperty.controlLink;
                            DataLinkLog.d("ControlLink", "sendEventCompleteToUpper");
                            if (controlLink.callbackHolder.eventListener != null) {
                                controlLink.callbackHolder.eventListener.onEventComplete(controlLink);
                            }
                        }
                        // The head is polled only after the callback, and then the next command is
                        // written. For example, with queue [A, B], a successful complete for A
                        // polls A and writes B, and B stays at the head until its own complete.
                        mCommandQueue.poll();
                        if (mCommandQueue.peek() != null) {
                            mBWDLAdapter.writeData(mDevice, mCommandQueue.peek());
                        }
                    } else {
                        // 发送失败
                        mBWDLAdapter.writeData(mDevice, mCommandQueue.peek());
                    }
                    break;
                case 4:
                    // 接收到业务数据，调用BWDL事件分析器进行分析后发送到状态机
                    byte[] data = (byte[]) msg.obj;
                    // Protocol-internal events go to the analyzer, which is given the state
                    // machine and device. All other bytes are treated as business data for a link.
                    if (BWDLEventAnalyzer.isBWDLInnerEvent(data)) {
                        if (mBWDLEventAnalyzer == null &&
                                mControlLinkSM == null &&
                                mDevice == null) {
                            DataLinkLog.e("ControlLinkEventHandler", "mBWDLEventAnalyzer:" + mBWDLEventAnalyzer
                                    + " mControlLinkSM:" + mControlLinkSM
                                    + " mDevice:" + mDevice);
                        } else {
                            mBWDLEventAnalyzer.processBWDLEvent(data, mControlLinkSM, mDevice);
                        }
                    } else {
                        // Anything shorter than 5 bytes is dropped before the CID and metadata are
                        // parsed.
                        if (data.length < 5) {
                            DataLinkLog.e("ControlLinkEventHandler", "received data too short: " + data.length);
                            break;
                        }
                        short revisedCID = BWDLEventAnalyzer.getCID(data);
                        // When no link matches the CID, the data is dropped without a callback.
                        mControlLinkProperty = mBWDLEventAnalyzer.findControlLinkByCID(revisedCID);
                        if (mControlLinkProperty != null) {
                            ControlLink controlLink = mControlLinkProperty.controlLink;
                            byte[] metadata = BWDLEventAnalyzer.getMetadata(data);
                            DataLinkLog.d("ControlLink", "sendDataReceiveToUpper");
                            if (controlLink.callbackHolder.eventListener != null) {
                                controlLink.callbackHolder.eventListener.onDataReceive(controlLink, metadata);
                            }
                        }
                    }
                    break;
                case 5:
                    // 需要向另一端发送指令，在命令队列中进行入队操作
                    byte[] cmd = (byte[]) msg.obj;
                    // When the queue is empty, nothing is in flight, so the command is queued and
                    // written at once. Otherwise it only waits in the queue and is written later
                    // by the case-3 chain.
                    if (mCommandQueue.peek() == null) {
                        mCommandQueue.offer(cmd);
                        mBWDLAdapter.writeData(mDevice, cmd);
                        DataLinkLog.d("ControlLinkEventHandler", "Command queue is empty, send cmd directly");
                    } else {
                        mCommandQueue.offer(cmd);
                        DataLinkLog.d("ControlLinkEventHandler", "Command is queued");
                    }
                    break;
                case 6:
                    // 指令发送超时，从命令队列中移除该指令
                    byte[] command = (byte[]) msg.obj;
                    short revisedCID = BWDLEventAnalyzer.getCID(command);
                    mControlLinkProperty = mBWDLEventAnalyzer.findControlLinkByPeerCID(revisedCID);
                    if (mControlLinkProperty != null) {
                        // contains and remove use equals, which compares arrays by identity, so
                        // only the same array instance that was queued is removed.
                        if (mCommandQueue.contains(command)) {
                            ControlLink controlLink = mControlLinkProperty.controlLink;
                            DataLinkLog.d("ControlLink", "sendEventFailToUpper");
                            ControlLinkCallback eventListener = controlLink.callbackHolder.eventListener;
                            mCommandQueue.remove(command);
                        }
                    }
                    break;
                case 7:
                    // ControlLinkState values are compared by reference. cleanup runs on this
                    // handler's own thread, and quitSafely lets the current message finish.
                    if (msg.obj == ControlLinkState.DisconnectedState) {
                        cleanup();
                    }
                    break;
            }
        }
    }

    /**
     * Each adapter callback only posts a message, so the adapter's calling thread never touches
     * the queue or the state machine.
     */
    public class BWDLAdapterEventListener implements BWDLAdapterListener {
        private BWDLAdapterEventListener() {}

        @Override
        public void onWriteComplete(int state) {
            // state travels as arg1 and is read in case 3, where 1 means the write succeeded.
            sendMessageWithParam(3, state, 0, null);
        }

        @Override
        public void onDataReceived(byte[] receivedBytes) {
            sendMessageWithParam(4, 0, 0, receivedBytes);
        }

        @Override
        public void onConnectionStateChanged(BWDLDevice device, int state) {
            sendMessageWithParam(1, state, 0, device);
        }

        @Override
        public void onBondStateChanged(BWDLDevice device, int state) {
            sendMessageWithParam(2, state, 0, device);
        }

        /**
         * These three connect-lifecycle callbacks have empty bodies here; connection changes
         * arrive through onConnectionStateChanged instead.
         */
        public void onConnected(BWDLAdapter adapter) {

        }

        public void onConnectTimeOut(BWDLAdapter adapter) {

        }

        public void onDisconnected(BWDLAdapter adapter) {

        }
    }

    public class ControlLinkSMListener implements ControlLinkSM.IControlLinkSMListener {
        private ControlLinkSMListener() {}

        @Override
        public void onStateChanged(BWDLDevice device, ControlLinkState state, ControlLinkState newState, int arg1) {
            DataLinkLog.d("ControlLinkEventHandler", "ControlLinkSM transform：" + state + " to " + newState);
            // After cleanup the thread field is null, so transitions that arrive later are no
            // longer posted to a stopped looper.
            if (mAdapterEventHandlerThread != null) {
                sendMessageWithParam(7, 0, 0, newState);
            }
        }
    }
}

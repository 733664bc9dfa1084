/*
 * Runs one device's control link as a message-driven state machine: connecting, channel
 * configuration, capability exchange, optional encryption, then active or power-saving operation.
 * Callers post integer codes (100 and up for commands and timeouts; 300 and 301 carry link or bond
 * status in arg1), and each nested state's processMessage either calls the adapter, defers the
 * message, or transitions. Every state's enter writes the matching enum to mCurrentState, and
 * every exit stores that state object in mPreState. Listeners receive both values through
 * sendStateChangeToListener. The forward path runs Disconnected, Connecting, Connected,
 * Configuration or RoleNegotiation, CapabilityExchange, then Security or Active, while LinkLoss
 * reconnects and returns to the state it interrupted.
 */
package com.sdk.bwdl.StateMachine;

import X.ControlLink;

import android.content.Context;
import android.os.Message;

import com.sdk.bwdl.BWDLDevice;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

final public class ControlLinkSM extends BWDLStateMachine {

    /**
     * When true, a completed capability exchange (107) leads to SecurityState instead of going
     * straight to ActiveState.
     */
    public boolean mEncryptFlag = false;

    /**
     * Read only in ConnectedState.enter: true routes to RoleNegotiationState, false routes to
     * ConfigurationState.
     */
    public boolean mRoleNegotiateFlag = false;
    /**
     * True once a bond-state message reports arg1 6; ActiveState then ignores further 106
     * requests. DisconnectedState.enter resets it to false.
     */
    public boolean mEncryption;

    /**
     * Enum form of the state last entered; it is written only by the states' enter methods.
     */
    public ControlLinkState mCurrentState;
    /**
     * State object last exited, written by every exit method. LinkLossState uses it to return to
     * the state the loss interrupted.
     */
    public IBWDLState mPreState;
    public final Context mContext;
    public BWDLDevice mDevice;

    /**
     * Control links of this device; CapabilityExchangeState reads the first entry, so one must be
     * added before that state is entered.
     */
    public List<ControlLink> mControlLinkList = new CopyOnWriteArrayList<>();
    public List<IControlLinkSMListener> mListenerList = new CopyOnWriteArrayList<>();
    public ControlLinkHandler mControlLinkHandler;

    public StateListener mStateListener;

    public BWDLAdapter mBWDLAdapter;

    public DisconnectedState mDisconnectedState;
    public ConnectingState mConnectingState;
    public ConnectedState mConnectedState;
    public RoleNegotiationState mRoleNegotiationState;
    public ConfigurationState mConfigurationState;
    public SecurityState mSecurityState;
    public CapabilityExchangeState mCapabilityExchangeState;
    public ActiveState mActiveState;
    public PowerSavingState mPowerSavingState;
    public LinkLossState mLinkLossState;

    public ChannelConfiguration mChannelConfiguration;

    public PowerSaving mPowerSaving;

    public ControlLinkSM(Context context, BWDLDevice device) {
        super("ControlLinkSM");
        DataLinkLog.log("ControlLinkSM", "newInstance for device " + device.deviceId);
        mContext = context;
        mDevice = device;
        init();
    }

    /**
     * Bridges the base class's state-change callback to this class's listeners, always reporting
     * result code 0.
     */
    public class StateListener implements BWDLStateMachine.IStateListener {

        @Override
        public void onStateChanged(IBWDLState state) {
            sendStateChangeToListener(state, 0);
        }

    }

    // Codes 1..7 are link states (message arg1), codes from 100 up are message types
    public static String transformIntegerToString(int value) {
        switch (value) {
            case 100:
                return "CONNECT";
            case 2:
                return "Disconnected";
            case 1:
                return "LinkLoss";
            case 112:
                return "LINK_RECOVERY";
            case 203:
                return "CHANNEL_CONFIG_TIMEOUT";
            case 101:
                return "DISCONNECT";
            case 301:
                return "BondStateChange";
            case 300:
                return "ConnectionStateChange";
            case 106:
                return "ENCRYPT";
            case 5:
                return "Encrypting";
            case 6:
                return "Encrypted";
            case 3:
                return "Connecting";
            case 4:
                return "Connected";
            case 108:
                return "ENTER_POWER_SAVING";
            case 107:
                return "CAPABILITIES_EXCHANGE_COMPLETE";
            case 104:
                return "CHANNEL_CONFIG_COMPLETE";
            case 200:
                return "CONNECT_TIMEOUT";
            default:
                return "Unknown";
        }
    }

    /**
     * Maps a state object to its enum by identity with the state fields. Any object that matches
     * none of them yields null. Because init sets mPreState before any transition, the call from
     * sendStateChangeToListener always gets a non-null argument.
     */
    private ControlLinkState transformStateToSmState(IBWDLState state) {
        ControlLinkState smState = null;
        if (state.equals(mDisconnectedState)) {
            smState = ControlLinkState.DisconnectedState;
        } else if (state.equals(mConnectingState)) {
            smState = ControlLinkState.ConnectingState;
        } else if (state.equals(mConnectedState)) {
            smState = ControlLinkState.ConnectedState;
        } else if (state.equals(mRoleNegotiationState)) {
            smState = ControlLinkState.RoleNegotiationState;
        } else if (state.equals(mConfigurationState)) {
            smState = ControlLinkState.ConfigurationState;
        } else if (state.equals(mSecurityState)) {
            smState = ControlLinkState.SecurityState;
        } else if (state.equals(mCapabilityExchangeState)) {
            smState = ControlLinkState.CapabilityExchangeState;
        } else if (state.equals(mActiveState)) {
            smState = ControlLinkState.ActiveState;
        } else if (state.equals(mPowerSavingState)) {
            smState = ControlLinkState.PowerSavingState;
        } else if (state.equals(mLinkLossState)) {
            smState = ControlLinkState.LinkLossState;
        }

        return smState;
    }

    public interface IControlLinkSMListener {
        void onStateChanged(BWDLDevice device, ControlLinkState preState, ControlLinkState currentState, int linkDetailStateChangeResult);
    }

    /**
     * Appends without a duplicate check, so a listener registered twice is called twice for each
     * change.
     */
    public final void setControlLinkSMListener(IControlLinkSMListener listener) {
        synchronized (mListenerList) {
            mListenerList.add(listener);
        }
    }

    public final void removeControlLinkSMListener(IControlLinkSMListener listener) {
        synchronized (mListenerList) {
            mListenerList.remove(listener);
        }
    }

    /**
     * The state argument is not read. Each listener gets the device, mPreState mapped to its enum,
     * and mCurrentState. Iterating the copy-on-write list lets a listener remove itself during the
     * callback.
     */
    public final void sendStateChangeToListener(IBWDLState state, int linkDetailStateChangeResult) {
        for (IControlLinkSMListener listener : mListenerList) {
            listener.onStateChanged(mDevice, transformStateToSmState(mPreState), mCurrentState, linkDetailStateChangeResult);
        }
    }

    public final ChannelConfiguration getChannelConfiguration() {
        return mChannelConfiguration;
    }

    public final ControlLinkHandler getControlLinkHandler() {
        return mControlLinkHandler;
    }

    /**
     * The lock makes the contains check and the remove one step for callers of these two methods.
     * Returns false if the link was not present.
     */
    public final boolean removeControlLinkToSm(ControlLink controlLink) {
        synchronized (mControlLinkList) {
            if (!mControlLinkList.contains(controlLink)) {
                return false;
            }
            mControlLinkList.remove(controlLink);
        }
        return true;
    }

    /**
     * Returns false for a link that is already present, so the list never holds duplicates added
     * through this method.
     */
    public final boolean addControlLinkToSm(ControlLink controlLink) {
        synchronized (mControlLinkList) {
            if (mControlLinkList.contains(controlLink)) {
                return false;

            }
            mControlLinkList.add(controlLink);
        }
        return true;
    }

    public final List<ControlLink> getControlLinkList() {
        return mControlLinkList;
    }

    /**
     * Clears both lists before quitting the machine, so no listener hears about any state change
     * that follows.
     */
    public final void cleanup() {
        DataLinkLog.log("ControlLinkSM", "cleanup");
        mListenerList.clear();
        mControlLinkList.clear();
        quitNow();
    }

    /**
     * Public, and it can run more than once. The handler is created only if it is still null,
     * while ChannelConfiguration and the state objects are rebuilt on every call.
     */
    public final void init() {

        // The adapter is assigned only for GATT devices; for any other channel type this method
        // leaves mBWDLAdapter as it was.
        if (mDevice.channelType == ChannelType.GATT) {
            mBWDLAdapter = GattAdapter.getInstance(mContext);
        }

        if (mControlLinkHandler == null) {
            mControlLinkHandler = new ControlLinkHandler(mContext, this,
                    mDevice);
        }

        mChannelConfiguration = new ChannelConfiguration(mContext, this,
                mDevice);
        mPowerSaving = new PowerSaving();
        // Initialize the states
        this.mDisconnectedState = new DisconnectedState();
        this.mConnectingState = new ConnectingState();
        this.mConnectedState = new ConnectedState();
        this.mRoleNegotiationState = new RoleNegotiationState();
        this.mConfigurationState = new ConfigurationState();
        this.mSecurityState = new SecurityState();
        this.mCapabilityExchangeState = new CapabilityExchangeState();
        this.mActiveState = new ActiveState();
        this.mPowerSavingState = new PowerSavingState();
        this.mLinkLossState = new LinkLossState();

        // mPreState starts at Disconnected so it is non-null before the first exit and before
        // listeners map it.
        mPreState = this.mDisconnectedState;
        mCurrentState = ControlLinkState.DisconnectedState;
        addState(mDisconnectedState);
        addState(mConnectingState);
        addState(mConnectedState);
        addState(mRoleNegotiationState);
        addState(mConfigurationState);
        addState(mSecurityState);
        addState(mCapabilityExchangeState);
        addState(mActiveState);
        addState(mPowerSavingState);
        addState(mLinkLossState);
        // All states must be added and the initial state set before start() is called.
        setInitialState(mDisconnectedState);
        start();

        mStateListener = new StateListener();
        // Hands the bridge listener to the base class field so its callbacks reach
        // sendStateChangeToListener.
        mListener = mStateListener;
    }

    public final ControlLinkState getCurrentSmState() {
        return mCurrentState;
    }

    /**
     * Sleep-like state entered from Active on 108. An encrypt request wakes the link back to
     * Active.
     */
    public class PowerSavingState implements IBWDLState {

        @Override
        public boolean processMessage(Message msg) {
            DataLinkLog.log("ControlLinkSM", "PowerSavingState process message:" + transformIntegerToString(msg.what));
            switch (msg.what) {
                // Only asks the adapter to disconnect; the state changes later, when a 300 message
                // with arg1 2 arrives.
                case 101: // disconnect
                    mBWDLAdapter.disconnect(mDevice);
                    return  true;
                case 300: // connection state change
                    DataLinkLog.log("ControlLinkSM", "process message:" + transformIntegerToString(msg.arg1));
                    if (msg.arg1 == 2) {
                        transitionTo(mDisconnectedState);
                    } else if (msg.arg1 == 1) {
                        transitionTo(mLinkLossState);
                    }
                    break;

                // The 106 message is deferred before the transition so that ActiveState can handle
                // it, either starting encryption or ignoring it if the link is already encrypted.
                case 106: // encrypt link
                    deferMessage(msg);
                    transitionTo(mActiveState);
                    break;

                default:
                    return false;
            }
            return true;
        }

        @Override
        public void enter() {
            synchronized (PowerSavingState.this) {
                mCurrentState = ControlLinkState.PowerSavingState;
            }
            DataLinkLog.log("ControlLinkSM", "Enter:" + mCurrentState);
        }

        @Override
        public void exit() {
            DataLinkLog.log("ControlLinkSM", "Exit:" + mCurrentState);
            mPreState = mPowerSavingState;
        }
    }

    /**
     * Its processMessage returns true for every code, so nothing is passed on while the link is
     * lost.
     */
    public class LinkLossState implements IBWDLState {

        @Override
        public boolean processMessage(Message msg) {
            DataLinkLog.log("ControlLinkSM", "LinkLossState process message:" + transformIntegerToString(msg.what));
            switch (msg.what) {
                case 300: // connection state change
                    DataLinkLog.log("ControlLinkSM", "process message:" + transformIntegerToString(msg.arg1));
                    if (msg.arg1 == 2) {
                        transitionTo(mDisconnectedState);
                    } else if (msg.arg1 == 4) {
                        if (mPreState == mConnectingState) {
                            transitionTo(mConnectedState);
                        } else {
                            transitionTo(mPreState);
                        }
                    }
                    break;

                // Sent to itself by enter; it starts the reconnect attempt through the adapter.
                case 112: // link recovery
                    mBWDLAdapter.connect(mDevice);
                    break;

                // An encrypt request is held back and not acted on while the link is down.
                case 106: // encrypt link
                    deferMessage(msg);
                    break;

                default:
                    break;
            }
            return true;
        }

        @Override
        public void enter() {
            synchronized (LinkLossState.this) {
                mCurrentState = ControlLinkState.LinkLossState;
                // Queues the recovery message, so reconnection begins once the state is entered.
                sendMessage(112);
            }
            DataLinkLog.log("ControlLinkSM", "Enter:" + mCurrentState);
        }

        @Override
        public void exit() {
            DataLinkLog.log("ControlLinkSM", "Exit:" + mCurrentState);
            mPreState = mLinkLossState;
        }
    }

    /**
     * The working state. From here the link can disconnect, encrypt, enter power saving, or hand
     * channel-config completion to a ControlLink.
     */
    public class ActiveState implements IBWDLState {

        @Override
        public boolean processMessage(Message msg) {
            DataLinkLog.log("ControlLinkSM", "ActiveState process message:" + transformIntegerToString(msg.what));
            // Every message that arrives clears any pending enter-power-saving (108) messages. The
            // 108 message being handled is still processed by the switch below.
            removeMessages(108);
            switch (msg.what) {
                case 101: // disconnect
                    mBWDLAdapter.disconnect(mDevice);
                    break;

                case 106: // encrypt link
                    // Encryption is requested at most once per connection, because mEncryption
                    // stays true until DisconnectedState is entered again.
                    if(mEncryption) {
                        DataLinkLog.log("ControlLinkSM", "Link is already encryption");
                        break;
                    }
                    transitionTo(mSecurityState);
                    break;

                case 108: // enter power saving
                    transitionTo(mPowerSavingState);
                    break;

                case 300: // connection state change
                    DataLinkLog.log("ControlLinkSM", "process message:" + transformIntegerToString(msg.arg1));
                    if (msg.arg1 == 2) {
                        transitionTo(mDisconnectedState);
                    } else if (msg.arg1 == 1) {
                        transitionTo(mLinkLossState);
                    }
                    break;

                // msg.obj must be a ControlLink. A message of this code with any other object
                // fails the cast.
                case 104: // channel config complete
                    ControlLink controlLink = (ControlLink) msg.obj;
                    controlLink.onChannelConfigComplete();
                    break;

                default:
                    return false;
            }
            return true;
        }

        @Override
        public void enter() {
            synchronized (ActiveState.this) {
                mCurrentState = ControlLinkState.ActiveState;
                DataLinkLog.log("ControlLinkSM", "Enter:" + mCurrentState);
            }
        }

        @Override
        public void exit() {
            // Pending power-saving requests are dropped so none of them reach a later state.
            removeMessages(108);
            DataLinkLog.log("ControlLinkSM", "Exit:" + mCurrentState);
            mPreState = mActiveState;
        }
    }

    public class SecurityState implements IBWDLState {

        @Override
        public boolean processMessage(Message msg) {
            DataLinkLog.log("ControlLinkSM", "SecurityState process message:" + transformIntegerToString(msg.what));
            switch (msg.what) {
                case 101: // disconnect
                    mBWDLAdapter.disconnect(mDevice);
                    break;

                case 301: // bond state change
                    // arg1 6 marks the link encrypted. arg1 7 returns to ActiveState without
                    // setting the flag, so a later 106 tries encryption again.
                    if (msg.arg1 == 6) {
                        mEncryption = true;
                        transitionTo(mActiveState);
                    } else if(msg.arg1 == 7){
                        transitionTo(mActiveState);
                    }
                    break;

                case 300: // connection state change
                    DataLinkLog.log("ControlLinkSM", "process message:" + transformIntegerToString(msg.arg1));
                    if (msg.arg1 == 2) {
                        transitionTo(mDisconnectedState);
                    } else if (msg.arg1 == 1) {
                        transitionTo(mLinkLossState);
                    }
                    break;

                // Channel-config completion is deferred rather than handled while encryption is in
                // progress.
                case 104: // channel config complete
                    deferMessage(msg);
                    break;

                default:
                    return false;
            }
            return true;
        }

        @Override
        public void enter() {
            synchronized (SecurityState.this) {
                mCurrentState = ControlLinkState.SecurityState;
                // Encryption starts as soon as the state is entered; its outcome arrives later as
                // a 301 message.
                mBWDLAdapter.encrypt(mDevice);
            }
            DataLinkLog.log("ControlLinkSM", "Enter:" + mCurrentState);
        }

        @Override
        public void exit() {
            DataLinkLog.log("ControlLinkSM", "Exit:" + mCurrentState);
            mPreState = mSecurityState;
        }
    }

    public class CapabilityExchangeState implements IBWDLState {

        @Override
        public boolean processMessage(Message msg) {
            DataLinkLog.log("ControlLinkSM", "CapabilityExchangeState process message:" + transformIntegerToString(msg.what));
            switch (msg.what) {
                // Chooses the next step from mEncryptFlag: true leads to SecurityState, false to
                // ActiveState.
                case 107: // capability exchange complete
                    if(mEncryptFlag) {
                        transitionTo(mSecurityState);
                    } else {
                        transitionTo(mActiveState);
                    }
                    break;

                case 101: // disconnect
                    mBWDLAdapter.disconnect(mDevice);
                    break;

                case 300: // connection state change
                    DataLinkLog.log("ControlLinkSM", "process message:" + transformIntegerToString(msg.arg1));
                    if (msg.arg1 == 2) {
                        transitionTo(mDisconnectedState);
                    } else if (msg.arg1 == 1) {
                        transitionTo(mLinkLossState);
                    }
                    break;

                default:
                    return false;
            }
            return true;
        }

        @Override
        public void enter() {
            synchronized (CapabilityExchangeState.this) {
                mCurrentState = ControlLinkState.CapabilityExchangeState;
                // Uses only the first link. If the list is empty, get(0) throws
                // IndexOutOfBoundsException.
                ControlLink controlLink = mControlLinkList.get(0);
                ControlLinkProperty controlLinkProperty = controlLink.linkProperty;
                BWDLDeviceCapabilities capabilitiesExchange =
                        new BWDLDeviceCapabilities(mContext, controlLinkProperty);
                capabilitiesExchange.exchangeDeviceCapabilities();
            }
            DataLinkLog.log("ControlLinkSM", "Enter:" + mCurrentState);
        }

        @Override
        public void exit() {
            DataLinkLog.log("ControlLinkSM", "Exit:" + mCurrentState);
            mPreState = mCapabilityExchangeState;
        }
    }

    public class ConfigurationState implements IBWDLState {

        @Override
        public boolean processMessage(Message msg) {
            DataLinkLog.log("ControlLinkSM", "ConfigurationState process message:" + transformIntegerToString(msg.what));
            switch (msg.what) {
                case 104: // channel config complete
                    transitionTo(mCapabilityExchangeState);
                    break;

                // A timeout and an explicit disconnect are handled the same way: disconnect
                // through the adapter, then move to DisconnectedState at once without waiting for
                // a 300 message.
                case 203: // channel config timeout
                case 101:{ // disconnect
                    mBWDLAdapter.disconnect(mDevice);
                    transitionTo(mDisconnectedState);
                }
                break;

                case 300: // connection state change
                    DataLinkLog.log("ControlLinkSM", "process message:" + transformIntegerToString(msg.arg1));
                    if (msg.arg1 == 2) {
                        transitionTo(mDisconnectedState);
                    } else if (msg.arg1 == 1) {
                        transitionTo(mLinkLossState);
                    }
                    break;

                default:
                    return false;
            }
            return true;
        }

        @Override
        public void enter() {
            synchronized (ConfigurationState.this) {
                mCurrentState = ControlLinkState.ConfigurationState;
                // Starts channel configuration and arms a 5000 ms timeout. If 104 does not arrive
                // first, 203 ends the connection.
                mChannelConfiguration.channelConfig();
                sendMessageDelayed(203, 5000);
            }
            DataLinkLog.log("ControlLinkSM", "Enter:" + mCurrentState);
        }

        @Override
        public void exit() {
            DataLinkLog.log("ControlLinkSM", "Exit:" + mCurrentState);
            mPreState = mConfigurationState;
            // Cancels the timeout so a stale 203 cannot reach a later state.
            removeMessages(203);
        }
    }

    /**
     * Handles only connection-state messages. Other codes return false and are not handled here.
     */
    public class RoleNegotiationState implements IBWDLState {

        @Override
        public boolean processMessage(Message msg) {
            DataLinkLog.log("ControlLinkSM", "RoleNegotiationState process message:" + transformIntegerToString(msg.what));
            switch (msg.what) {
                case 300: // connection state change
                    DataLinkLog.log("ControlLinkSM", "process message:" + transformIntegerToString(msg.arg1));
                    if (msg.arg1 == 2) {
                        transitionTo(mDisconnectedState);
                    } else if (msg.arg1 == 1) {
                        transitionTo(mLinkLossState);
                    }
                    break;

                default:
                    return false;
            }
            return true;
        }

        @Override
        public void enter() {
            synchronized (RoleNegotiationState.this) {
                mCurrentState = ControlLinkState.RoleNegotiationState;
            }
            DataLinkLog.log("ControlLinkSM", "Enter:" + mCurrentState);
        }

        @Override
        public void exit() {
            DataLinkLog.log("ControlLinkSM", "Exit:" + mCurrentState);
            mPreState = mRoleNegotiationState;
        }
    }

    public class ConnectedState implements IBWDLState {

        @Override
        public boolean processMessage(Message msg) {
            DataLinkLog.log("ControlLinkSM", "ConnectedState process message:" + transformIntegerToString(msg.what));
            switch (msg.what) {
                case 101: // disconnect
                    mBWDLAdapter.disconnect(mDevice);
                    break;
                case 300: // connection state change
                    DataLinkLog.log("ControlLinkSM", "process message:" + transformIntegerToString(msg.arg1));
                    if (msg.arg1 == 2) {
                        transitionTo(mDisconnectedState);
                    } else if (msg.arg1 == 1) {
                        transitionTo(mLinkLossState);
                    }
                    break;
                default:
                    return false;
            }
            return true;
        }

        /**
         * Acts as a pass-through: entering it immediately requests a transition onward, so it is
         * only briefly the current state.
         */
        @Override
        public void enter() {
            synchronized (ConnectedState.this) {
                mCurrentState = ControlLinkState.ConnectedState;
                if(mRoleNegotiateFlag) {
                    transitionTo(mRoleNegotiationState);
                } else {
                    transitionTo(mConfigurationState);
                }
            }
            DataLinkLog.log("ControlLinkSM", "Enter:" + mCurrentState);
        }

        @Override
        public void exit() {
            DataLinkLog.log("ControlLinkSM", "Exit:" + mCurrentState);
            mPreState = mConnectedState;
        }
    }


    public class ConnectingState implements IBWDLState {

        @Override
        public boolean processMessage(Message msg) {
            DataLinkLog.log("ControlLinkSM", "ConnectingState process message:" + transformIntegerToString(msg.what));
            switch (msg.what) {
                // After 30000 ms without reaching Connected, listeners get result 200 and the
                // adapter disconnects. The state stays Connecting until a 300 message moves it.
                case 200: // connect timeout
                    sendStateChangeToListener(mConnectingState, 200);
                    mBWDLAdapter.disconnect(mDevice);
                    break;

                case 101: // disconnect
                    mBWDLAdapter.disconnect(mDevice);
                    break;

                // arg1 3 (Connecting) is not matched here and leaves the state unchanged.
                case 300: // connection state change
                    DataLinkLog.log("ControlLinkSM", "process message:" + transformIntegerToString(msg.arg1));
                    if (msg.arg1 == 2) {
                        transitionTo(mDisconnectedState);
                    } else if (msg.arg1 == 4) {
                        transitionTo(mConnectedState);
                    } else if (msg.arg1 == 1) {
                        transitionTo(mLinkLossState);
                    }
                    break;
            }
            // With no default branch, every code counts as handled in this state.
            return true;
        }

        @Override
        public void enter() {
            synchronized (ConnectingState.this) {
                mCurrentState = ControlLinkState.ConnectingState;
                // Arms the 30000 ms connect timeout; exit removes it once the state is left.
                sendMessageDelayed(200, 30000);
            }
            DataLinkLog.log("ControlLinkSM", "Enter:" + mCurrentState);
        }

        @Override
        public void exit() {
            DataLinkLog.log("ControlLinkSM", "Exit:" + mCurrentState);
            mPreState = mConnectingState;
            removeMessages(200);
        }
    }

    public class DisconnectedState implements IBWDLState {

        @Override
        public boolean processMessage(Message msg) {
            DataLinkLog.log("ControlLinkSM", "DisconnectedState process message:" + transformIntegerToString(msg.what));
            switch (msg.what) {
                case 100: // connect
                    // The machine moves to ConnectingState only if the adapter reports that the
                    // connect call was accepted. On false it stays Disconnected.
                    if (mBWDLAdapter.connect(mDevice)) {
                        transitionTo(mConnectingState);
                    }
                    break;

                case 300: // connection state change
                    DataLinkLog.log("ControlLinkSM", "process message:" + transformIntegerToString(msg.arg1));
                    // Status reports can move the machine forward without a connect command, for
                    // example when the link comes up from elsewhere: arg1 3 goes to Connecting,
                    // arg1 4 straight to Connected.
                    if (msg.arg1 == 3) {
                        transitionTo(mConnectingState);
                    } else if (msg.arg1 == 4) {
                        transitionTo(mConnectedState);
                    }
                    break;
                // Moves to ConnectingState without calling the adapter; this code maps to
                // "Unknown" in the log table.
                case 102:
                    transitionTo(mConnectingState);
                    break;
                default:
                    return false;
            }
            return true;
        }

        @Override
        public void enter() {
            synchronized (DisconnectedState.this) {
                mCurrentState = ControlLinkState.DisconnectedState;
                // Clears the encryption flag so the next connection can be encrypted again.
                mEncryption = false;
            }
            DataLinkLog.log("ControlLinkSM", "Enter:" + mCurrentState);
        }

        @Override
        public void exit() {
            DataLinkLog.log("ControlLinkSM", "Exit:" + mCurrentState);
            mPreState = mDisconnectedState;
        }
    }
}

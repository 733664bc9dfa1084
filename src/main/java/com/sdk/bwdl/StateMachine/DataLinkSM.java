/*
 * Runs one data link through its life as a message-driven state machine, with one inner class per
 * state. The constructor builds and registers every state, picks the start state from the
 * DataLinkState it is given, starts the machine and, for P2P links, creates the layer-2 adapter.
 * Each state's processMessage reacts to integer message codes and, for code 302, to the link state
 * carried in arg1: the link goes from disconnected, through connecting and connected, to active,
 * and from active a TCP listen or connect leads to transferring. The states share the socket
 * channels and the layer-2 device, and keep two fields up to date: every enter() writes
 * mCurrentState, and every exit() writes mPreState. State changes reach registered listeners as
 * from/to class names, and cleanup() closes the channels, releases the adapter and stops the
 * machine.
 */
package com.sdk.bwdl.StateMachine;

import X.DataLink;

import android.content.Context;
import android.os.Message;

import com.sdk.bwdl.BWDLDevice;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.channels.NotYetBoundException;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The TCP socket fields, the peer device and the current/previous state fields are public and are
 * changed from inside the state classes, so other code can read them while transitions run.
 */
public final class DataLinkSM extends BWDLStateMachine {
    
    public final Context mContext;
    
    /**
     * Link types copied from the DataLink. The constructor creates the layer-2 adapter only when
     * this array contains P2P.
     */
    public LinkType[] mLinkTypes;
    //BWDL, L2 mark
    public BWDLAdapter mBWDLAdapterL2;
    /**
     * Layer-2 peer device. It is set when a connection comes up or a server-ready message arrives,
     * passed to the adapter's connect and disconnect calls, and reset to null each time
     * DisconnectedState is entered.
     */
    public BWDLDevice mBWDLDeviceL2;

    /**
     * The state most recently exited, because every exit() stores its own state here.
     * StateListener uses it as the "from" name.
     */
    public IBWDLState mPreState;
    /**
     * Enum mirror of the active state, written by each enter(). Until the first enter() runs, it
     * holds the initialState given to the constructor.
     */
    public DataLinkState mCurrentState;

    public DataLinkNegotiation mDataLinkNegotiation;
    public DataLinkEventHandler mDataLinkEventHandler;

    /**
     * Server channel opened for a D_L4LISTEN request. If one is already open, it is closed before
     * a new one replaces it.
     */
    public ServerSocketChannel mServerSocketChannel;
    /**
     * TCP channel to the peer. It comes either from accept() in ProtocolConnectingState or from
     * connect() on D_L4CONNECT.
     */
    public SocketChannel mSocketChannel;
    public DataLink mDataLink;
    public ControlLinkProperty mControlLinkProperty;
    
    /**
     * One instance of each state, created once in init() and reused for every transition.
     */
    public DisconnectedState mDisconnectedState;
    public ConnectingState mConnectingState;
    public ConnectedState mConnectedState;
    public RoleNegotiationState mRoleNegotiationState;
    public SecurityState mSecurityState;
    public ActiveState mActiveState;
    public PowerSavingState mPowerSavingState;
    public LinkLossState mLinkLossState;
    public TransferringState mTransferringState;
    public ProtocolConnectingState mProtocolConnectingState;
    public WaitL2ServerReadyState mWaitL2ServerReadyState;

    /**
     * A copy-on-write list, so the listener loop in StateListener walks a snapshot and is not
     * disturbed if a listener is added or removed during a callback.
     */
    public List<IDataLinkSMListener>  mListenerList = new CopyOnWriteArrayList<IDataLinkSMListener>();
    public StateListener mStateListener;  
    
    /**
     * Read only in ConnectedState.enter(), where role negotiation is checked before encryption.
     * Both are false by default, so the connection goes straight to ActiveState.
     */
    public boolean mEncryptFlag = false;
    public boolean mRoleNegotiateFlag = false;
    
    public interface IDataLinkSMListener {
        void onStateChanged(String from, String to);
    }
    /**
     * Receives state-change callbacks from the base machine and passes them on to every
     * IDataLinkSMListener.
     */
    public class StateListener implements com.sdk.bwdl.StateMachine.BWDLStateMachine.IStateListener {
        
        @Override
        public void onStateChanged(IBWDLState state) {
            for( IDataLinkSMListener listener :mListenerList) {
                // Names are class simple names, for example "ConnectingState" -> "ConnectedState".
                // The "from" value is whatever mPreState holds when the callback runs.
                listener.onStateChanged(mPreState.getClass().getSimpleName(), state.getClass().getSimpleName());
            }    
        }
    }
    
    /**
     * The order matters: the fields the states use are set first, then init() registers the states
     * and start() runs the machine, and the listener is hooked in last.
     */
    public DataLinkSM(Context context, DataLink dataLink, ControlLinkProperty controlLinkProperty,
            DataLinkState initialState) {
        super("DataLinkSM");
        DataLinkLog.log("DataLinkSM",  "new DataLinkSM for:" + dataLink);
        
        this.mContext = context;
        // The link types are read from dataLink, so a null dataLink throws here before any state
        // exists.
        this.mLinkTypes = dataLink.linkTypes;
        this.mDataLink = dataLink;
        this.mControlLinkProperty = controlLinkProperty;
        
        // The negotiation helper sends data-link requests to the peer when the link is listening
        // or when parameters become available.
        mDataLinkNegotiation = new DataLinkNegotiation(context, controlLinkProperty);
        
        if (mDataLinkEventHandler == null) {
            mDataLinkEventHandler = new DataLinkEventHandler(context, 
                    this, mLinkTypes, controlLinkProperty);
        }
        
        this.init(initialState);
        this.start();
        
        // L2 initialize
        
        for ( LinkType linkType : mLinkTypes) {
            if (linkType == LinkType.P2P) {
                // Called once for each P2P entry in mLinkTypes, so a repeated P2P entry replaces
                // the adapter with a new one. Without any P2P entry, mBWDLAdapterL2 stays null.
                mBWDLAdapterL2 = BWDLAdapterFactory.create(mContext,
                        controlLinkProperty.getPeerInfo().mDevice);
            }
        }
        
        mStateListener = new StateListener();
        // Passes the StateListener to the base class through its mListener field, so that state
        // changes are forwarded to the IDataLinkSMListeners.
        mListener = mStateListener;
    }

    /**
     * Tears down the link in a fixed order. The previous and current state are marked as
     * disconnected, the server channel and then the client channel are closed, the adapter is
     * released and the event handler is cleaned up. quitNow() runs last, after the resources it
     * could otherwise leave open.
     */
    public final void cleanup() {
        DataLinkLog.log("DataLinkSM",  "cleanup");
        mPreState = mDisconnectedState;
        if (mServerSocketChannel != null) {
            // A close failure is only logged, so a failure on the server channel does not prevent
            // the client channel from being closed.
            try {
                mServerSocketChannel.close();
            } catch (IOException e) {
                DataLinkLog.log("DataLinkSM", "IOException:" + e.getMessage());
            }            
        }
        if (mSocketChannel != null) {
            try {
                mSocketChannel.close();
            } catch (IOException e) {
                DataLinkLog.log("DataLinkSM", "IOException:" + e.getMessage());
            }
        }
        mCurrentState = DataLinkState.DisconnectedState;
        if (mBWDLAdapterL2 != null) {
            mBWDLAdapterL2.release();
        }
        if (mDataLinkEventHandler != null) {
            mDataLinkEventHandler.cleanup();
            // Set to null after its cleanup so that it is not cleaned up a second time.
            mDataLinkEventHandler = null;
        }
        
        this.quitNow();
    }
    
    /**
     * Builds all eleven states and registers them with addState before picking the initial state.
     */
    private void init(DataLinkState initialState) {
        mDisconnectedState = new DisconnectedState();
        mConnectingState = new ConnectingState();
        mConnectedState = new ConnectedState();
        mRoleNegotiationState = new RoleNegotiationState();
        mSecurityState = new SecurityState();
        mActiveState = new ActiveState();
        mPowerSavingState = new PowerSavingState();
        mLinkLossState = new LinkLossState();
        mTransferringState = new TransferringState();
        mProtocolConnectingState = new ProtocolConnectingState();
        mWaitL2ServerReadyState = new WaitL2ServerReadyState();

        // Treats the link as coming from disconnected, so the first "from" name sent to listeners
        // is DisconnectedState.
        mPreState = mDisconnectedState ;
        mCurrentState = initialState;

        this.addState(mDisconnectedState);
        this.addState(mConnectingState);
        this.addState(mConnectedState);
        this.addState(mRoleNegotiationState);
        this.addState(mSecurityState);
        this.addState(mActiveState);
        this.addState(mPowerSavingState);
        this.addState(mLinkLossState);
        this.addState(mTransferringState);
        this.addState(mProtocolConnectingState);
        this.addState(mWaitL2ServerReadyState);

        // Only DisconnectedState and ActiveState are mapped to a start state. For any other
        // initialState value, mCurrentState takes that value but setInitialState is not called
        // here.
        if( mCurrentState == DataLinkState.DisconnectedState) {
            this.setInitialState(mDisconnectedState);
        } else if( mCurrentState == DataLinkState.ActiveState) {
            this.setInitialState(mActiveState);
        }
    }
    
    /**
     * Idle state. It waits either to start a layer-2 connection, to listen for one, or for the
     * peer to report that its connection is up.
     */
    public class DisconnectedState implements IBWDLState {

        @Override
        public void enter() {
            // The lock is this state object, so it only serializes code that synchronizes on the
            // same DisconnectedState instance.
            synchronized(this) {
                mCurrentState = DataLinkState.DisconnectedState;         
                mBWDLDeviceL2 = null;
            }
            DataLinkLog.log("DataLinkSM",  "Enter:" + mCurrentState);

        }

        @Override
        public void exit() {
            DataLinkLog.log("DataLinkSM",  "Exit:" + mCurrentState);
            mPreState = mDisconnectedState;
        }

        @Override
        public boolean processMessage(Message msg) {
            DataLinkLog.log("DataLinkSM",
                     "DisconnectedState process message:" + transformIntegerToString(msg.what));
            
            switch(msg.what) {
            // Only arg1 == 4 ("Connected") matters here. Any other link state is logged and
            // consumed without a transition.
            case 302: // LL_CONNECTION_STATE_CHANGE
                DataLinkLog.log("DataLinkSM",  "process message:" + transformIntegerToString(msg.arg1));
                if (msg.arg1 == 4) {
                    mBWDLDeviceL2 = (BWDLDevice)msg.obj;
                    transitionTo(mConnectedState);
                }
                break;
            case 1124: // D_L2_SERVER_READY
                // Records the device without connecting or changing state.
                mBWDLDeviceL2 = (BWDLDevice)msg.obj;
                break;
            case 1113: // D_L2CONNECT
                BWDLDevice device = (BWDLDevice)msg.obj;
                mBWDLDeviceL2 = device;
                // The adapter's connect is called before the transition, so ConnectingState's
                // timeout starts after the connect has been issued.
                mBWDLAdapterL2.connect(device);
                transitionTo(mConnectingState);
                break;
            case 1125: // D_WAIT_L2_SERVER_READY
                transitionTo(mWaitL2ServerReadyState);
                break;
            case 1112: // D_L2LISTEN
                // Sends a data-link request listing mLinkTypes and then waits in ConnectingState
                // for the peer to connect.
                mDataLinkNegotiation.sendDataLinkReq(mLinkTypes);
                transitionTo(mConnectingState);
                break;
            default:
                return false;
                
            }
                
            
            return true;
        }
        
    }
    
    /**
     * Waits for the layer-2 link to come up, limited by a 15-second timeout.
     */
    public class ConnectingState implements IBWDLState {

        @Override
        public void enter() {
            synchronized(this) {
                mCurrentState = DataLinkState.ConnectingState;
                // schedule D_L2CONNECTING_TIMEOUT
                sendMessageDelayed(1126, 15*1000);                
            }
            DataLinkLog.log("DataLinkSM" , "Enter:" + mCurrentState);

        }

        @Override
        public void exit() {
            DataLinkLog.log("DataLinkSM",  "Exit:" + mCurrentState);
            mPreState = mConnectingState;
            // Removes the pending timeout posted in enter(), so that it cannot reach a later
            // state.
            removeMessages(1126);
        }

        @Override
        public boolean processMessage(Message msg) {
            DataLinkLog.log("DataLinkSM",  
                    "ConnectingState process message:" + transformIntegerToString(msg.what));
            
            switch(msg.what) {
            case 302: // LL_CONNECTION_STATE_CHANGE
                DataLinkLog.log("DataLinkSM",  "process message:" + transformIntegerToString(msg.arg1));
                // arg1 values follow transformIntegerToString: 4 means Connected, 2 means
                // Disconnected and 1 means LinkLoss. A value of 3 (Connecting) is consumed without
                // a change.
                if (msg.arg1 == 4) {
                    mBWDLDeviceL2 = (BWDLDevice)msg.obj;
                    transitionTo(mConnectedState);
                } else if( msg.arg1 == 2) {
                    transitionTo(mDisconnectedState);
                } else if( msg.arg1 == 1) {
                    transitionTo(mLinkLossState);
                }
                break;
            case 304: // LL_PARAM_AVAILABLE
                // Sends the data-link request again once link parameters become available.
                mDataLinkNegotiation.sendDataLinkReq(mLinkTypes);
                break;
            case 1122: // D_L2DISCONNECT
                mBWDLAdapterL2.disconnect(mBWDLDeviceL2);   
                transitionTo(mDisconnectedState);
                break;
            case 1126: // D_L2CONNECTING_TIMEOUT
                // The DataLink is notified before the transition, and exit() then removes any
                // timeout still queued.
                mDataLink.onConnectTimeout();
                transitionTo(mDisconnectedState);
                break;
            default:
                return false;
            }
           
            return true;
        }
        
    }
    
    /**
     * A pass-through state: enter() always moves on, so the machine never stays here.
     */
    public class ConnectedState implements IBWDLState {

        @Override
        public void enter() {
            synchronized(this) {
                mCurrentState = DataLinkState.ConnectedState;
            }
            
            // Role negotiation takes priority over encryption. With both flags false, the link
            // moves straight to ActiveState.
            if(mRoleNegotiateFlag) {
                transitionTo(mRoleNegotiationState);
            } else if(mEncryptFlag) {
                transitionTo(mSecurityState);
            } else {
                transitionTo(mActiveState);
            }
            // This log runs after transitionTo has been requested, so it records the state being
            // left behind.
            DataLinkLog.log("DataLinkSM", "Enter:" + mCurrentState);

        }

        @Override
        public void exit() {
            DataLinkLog.log("DataLinkSM", "Exit:" + mCurrentState);
            mPreState = mConnectedState;
            
        }

        @Override
        public boolean processMessage(Message msg) {
            DataLinkLog.log("DataLinkSM", 
                    "ConnectedState process message:" + transformIntegerToString(msg.what));
            
            switch(msg.what) {
            case 302: // LL_CONNECTION_STATE_CHANGE
                DataLinkLog.log("DataLinkSM", 
                        "process message:" + transformIntegerToString(msg.arg1));
                // Losing the link or disconnecting while the transition is still pending sends the
                // link to LinkLoss or Disconnected instead.
                if( msg.arg1 == 1) {
                    transitionTo(mLinkLossState);
                } else if( msg.arg1 == 2) {
                    transitionTo(mDisconnectedState);
                }
                break;
            default:
                return false;
            }

            return true;
        }
        
    }
    
    /**
     * Reached only when mRoleNegotiateFlag is set. Here only the link-loss and disconnect cases of
     * message 302 are handled.
     */
    public class RoleNegotiationState implements IBWDLState {

        @Override
        public void enter() {
            synchronized(this) {
                mCurrentState = DataLinkState.RoleNegotiationState;
            }
            DataLinkLog.log("DataLinkSM", "Enter:" + mCurrentState);

        }

        @Override
        public void exit() {
            DataLinkLog.log("DataLinkSM", "Exit:" + mCurrentState);
            mPreState = mRoleNegotiationState;
         
        }

        @Override
        public boolean processMessage(Message msg) {
            DataLinkLog.log("DataLinkSM",  
                    "RoleNegotiationState process message:" + transformIntegerToString(msg.what));
            
            switch(msg.what) {
            case 302: // LL_CONNECTION_STATE_CHANGE
                DataLinkLog.log("DataLinkSM",  "process message:" + transformIntegerToString(msg.arg1));
                if( msg.arg1 == 1) {
                    transitionTo(mLinkLossState);
                } else if( msg.arg1 == 2) {
                    transitionTo(mDisconnectedState);
                }
                break;
            default:
                return false;
            }

            return true;
        }
        
    }
    
    /**
     * Reached only when mEncryptFlag is set and role negotiation is off. Message 1119 moves the
     * link on to ActiveState.
     */
    public class SecurityState implements IBWDLState {

        @Override
        public void enter() {
            synchronized(this) {
                mCurrentState = DataLinkState.SecurityState;
            }
            DataLinkLog.log("DataLinkSM", "Enter:" + mCurrentState);
            
        }

        @Override
        public void exit() {
            DataLinkLog.log("DataLinkSM",  "Exit:" + mCurrentState);
            mPreState = mSecurityState;
         
        }
        
        @Override
        public boolean processMessage(Message msg) {
            DataLinkLog.log("DataLinkSM",  
                    "SecurityState process message:" + transformIntegerToString(msg.what));
            
            switch(msg.what) {
            case 1119:    
                transitionTo(mActiveState);
                break;
            default:
                return false;
            }

            return true;
        }

        
    }

    /**
     * The connected, idle state. From here the link opens TCP listen or connect channels, enters
     * power saving, is marked as lost, or is taken down at layer 2.
     */
    public class ActiveState implements IBWDLState {

        @Override
        public void enter() {
            synchronized(this) {
                mCurrentState = DataLinkState.ActiveState;
            }
            DataLinkLog.log("DataLinkSM", "Enter:" + mCurrentState);
            
        }

        @Override
        public void exit() {
            DataLinkLog.log("DataLinkSM",  "Exit:" + mCurrentState);
            mPreState = mActiveState;

           
        }
        
        @Override
        public boolean processMessage(Message msg) {
            DataLinkLog.log("DataLinkSM", 
                    "ActiveState process message:" + transformIntegerToString(msg.what));
            
            switch(msg.what) {                         
            case 302: // LL_CONNECTION_STATE_CHANGE
                DataLinkLog.log("DataLinkSM", "process message:" + transformIntegerToString(msg.arg1));
                if( msg.arg1 == 1) {
                    transitionTo(mLinkLossState);
                } else if( msg.arg1 == 2) {
                    transitionTo(mDisconnectedState) ;
                } 
                break;
            case 1115: // D_L4LISTEN
                // The local port comes boxed in msg.obj. An object that is not an Integer throws
                // ClassCastException here.
                int localPort = (Integer)msg.obj;
                try {
                    if (mServerSocketChannel != null) {
                        // Any earlier listener is closed first, so that its port is released
                        // before the new bind.
                        mServerSocketChannel.close();
                    }
                    mServerSocketChannel = ServerSocketChannel.open();
                    // Address reuse is set before bind, because the setting has no effect once the
                    // socket is already bound.
                    mServerSocketChannel.socket().setReuseAddress(true);
                    mServerSocketChannel.socket().bind((new InetSocketAddress(localPort)));
                } catch (IOException e) {
                    // A failure to open or bind is only logged. The transition below still
                    // happens, and ProtocolConnectingState then handles the channel that is not
                    // bound.
                    DataLinkLog.log("DataLinkSM", e.getMessage());
                }
                transitionTo(mProtocolConnectingState);
                break;
            case 1116: // D_L4CONNECT
                BWDLDevice device = (BWDLDevice)msg.obj;
                // Only devices whose channelType is SocketChannel are connected. For any other
                // type, the message is consumed and the link stays active.
                if( device.channelType == ChannelType.SocketChannel) {
                    SocketAddress address = (SocketAddress)device.address;
                    try {
                        mSocketChannel = SocketChannel.open();
                        // A channel from open() is in blocking mode, so connect() returns once the
                        // connection is made or throws.
                        mSocketChannel.connect(address);
                    } catch( IOException e) {
                        // retry once on network errors
                        if( (e instanceof java.net.NoRouteToHostException) 
                                || (e instanceof java.net.SocketTimeoutException)
                                || (e instanceof java.net.ConnectException)) {
                            DataLinkLog.logError("NetworkError", "No route to host");
                            
                            // One retry is made only for a missing route, a timeout or a refused
                            // connection. Other IOExceptions end the attempt without a retry or a
                            // log.
                            try {
                                mSocketChannel.close();
                                mSocketChannel = SocketChannel.open();
                                mSocketChannel.connect(address);
                            } catch (IOException retryError) {
                                DataLinkLog.logError("IOException:", retryError.toString());
                            }
                        }
                    }
                    // TransferringState is entered only if the channel is connected. Otherwise the
                    // link stays in ActiveState.
                    if (mSocketChannel.isConnected()) {
                        transitionTo(mTransferringState);
                    }
                }
                break;
            case 1103:
                transitionTo(mPowerSavingState);
                break;
            case 1120:
                transitionTo(mLinkLossState);
                break;
            case 1122: // D_L2DISCONNECT
                // Disconnects the stored device through the adapter and then returns to idle.
                mBWDLAdapterL2.disconnect(mBWDLDeviceL2);         
                transitionTo(mDisconnectedState);
                break;
            default:
                return false;
            }
           
            return true;
        }
        
    }
    
    /**
     * Only message 1104 leaves this state, moving back to ActiveState.
     */
    public class PowerSavingState implements IBWDLState {

        @Override
        public void enter() {
            synchronized(this) {
                mCurrentState = DataLinkState.PowerSavingState;
            }
            DataLinkLog.log("DataLinkSM", "Enter:" + mCurrentState);

        }

        @Override
        public void exit() {
            DataLinkLog.log("DataLinkSM",  "Exit:" + mCurrentState);
            mPreState = mPowerSavingState;
         
        }

        @Override
        public boolean processMessage(Message msg) {
            DataLinkLog.log("DataLinkSM",  
                    "PowerSavingState process message:" + transformIntegerToString(msg.what));
            
            switch(msg.what) {
            case 1104:
                transitionTo(mActiveState);
                break;
            default:
                return false;
            }

            return true;
        }
    }
    
    /**
     * Message 1107 is accepted and consumed without a transition. Every other message returns
     * false.
     */
    public class LinkLossState implements IBWDLState {

        @Override
        public void enter() {
            synchronized(this) {
                mCurrentState = DataLinkState.LinkLossState;
            }
            DataLinkLog.log("DataLinkSM", "Enter:" + mCurrentState);

        }

        @Override
        public void exit() {
            DataLinkLog.log("DataLinkSM",  "Exit:" + mCurrentState);
            mPreState = mLinkLossState;
         
        }

        @Override
        public boolean processMessage(Message msg) {
            DataLinkLog.log("DataLinkSM",  
                       "LinkLossState process message:" + transformIntegerToString(msg.what));
            
            switch(msg.what) {
            case 1107: // LINK_RECOVERY
                break;
            default:
                return false;
            }

            return true;
        }
    }
    
    /**
     * Data is moving over mSocketChannel. In each case, leaving this state back to Disconnected or
     * Active closes the TCP channels first.
     */
    public class TransferringState implements IBWDLState {

        @Override
        public void enter() {
            synchronized(this) {
                mCurrentState = DataLinkState.TransferringState;
            }

            DataLinkLog.log("DataLinkSM", "Enter:" + mCurrentState);

        }

        @Override
        public void exit() {
            DataLinkLog.log("DataLinkSM",  "Exit:" + mCurrentState);
            mPreState = mTransferringState;
        }

        @Override
        public boolean processMessage(Message msg) {
            DataLinkLog.log("DataLinkSM", 
                    "TransferringState process message:" + transformIntegerToString(msg.what));
            
            switch(msg.what) {
            case 302: // LL_CONNECTION_STATE_CHANGE
                DataLinkLog.log("DataLinkSM", "process message:" + transformIntegerToString(msg.arg1));
                if( msg.arg1 == 1) {
                    transitionTo(mLinkLossState);
                } else if( msg.arg1 == 2) {
                    // On arg1 == 2 (Disconnected), the listener is closed before the client
                    // channel. The transition runs even if a close fails, because failures are
                    // only logged.
                    try {
                        if (mServerSocketChannel != null) {                                
                            mServerSocketChannel.close();
                        }
                        mSocketChannel.close();
                    } catch (IOException e) {
                        DataLinkLog.log("DataLinkSM", e.getMessage());
                        
                    }
                    
                    transitionTo(mDisconnectedState) ;
                }
                break;
            case 1123: // D_DISCONNECTALL
                try {
                    // Unlike the 302 case, this also disconnects the layer-2 device and releases
                    // the adapter before closing the TCP channels.
                    mBWDLAdapterL2.disconnect(mBWDLDeviceL2);
                    mBWDLAdapterL2.release();
                    if (mServerSocketChannel != null) {                                
                        mServerSocketChannel.close();
                    }
                    mSocketChannel.close();
                } catch (IOException e) {
                    DataLinkLog.log("DataLinkSM", e.getMessage());
                }
                transitionTo(mDisconnectedState);
                break;
            case 1118:
                try {
                    // Closes the client channel and then the listener, and returns to ActiveState
                    // so a new listen or connect can start.
                    mSocketChannel.close();
                    if (mServerSocketChannel != null) {
                        mServerSocketChannel.close();
                    }
                } catch (IOException e) {
                    DataLinkLog.log("DataLinkSM", e.getMessage());
                }
                transitionTo(mActiveState);
                break;
            default:
                return false;
            }

            return true;
        }
        
    }
    
    /**
     * Accepts one incoming TCP connection on the channel bound in ActiveState, limited by a
     * 15-second timeout.
     */
    public class ProtocolConnectingState implements IBWDLState {

        @Override
        public void enter() {
            synchronized(this) {
                mCurrentState = DataLinkState.ProtocolConnectingState;
                // schedule D_L4CONNECTING_TIMEOUT
                sendMessageDelayed(1121, 15*1000);
            }
            DataLinkLog.log("DataLinkSM", "Enter:" + mCurrentState);
            // Without a server channel, enter() only waits for message 1117 or the timeout.
            if (mServerSocketChannel != null) {
                try {
                    // The server channel is left in blocking mode, so accept() waits here until a
                    // peer connects, but no longer than the timeout posted above, which then runs.
                    mServerSocketChannel.socket().setSoTimeout(15*1000);
                    mSocketChannel = mServerSocketChannel.socket().accept().getChannel();
                    if ( mSocketChannel.isConnected()) {
                        // A connected channel goes on to transferring. An unconnected one goes
                        // back to ActiveState.
                        transitionTo(mTransferringState);                            
                    } else {
                        transitionTo(mActiveState);
                    }
                } catch (NotYetBoundException e) {
                    DataLinkLog.logError("NetworkError", "NotYetBoundException");
                    transitionTo(mActiveState);
                } catch (IOException e) {
                    // An accept failure, including the socket timing out, is only logged. The
                    // state stays put until the queued 1121 timeout or message 1117 arrives.
                    DataLinkLog.log("DataLinkSM", e.getMessage()); 
                }

            }            
        }

        @Override
        public void exit() {
            DataLinkLog.log("DataLinkSM",  "Exit:" + mCurrentState);
            mPreState = mProtocolConnectingState;
            // Removes the pending 1121 timeout, so that leaving early does not trigger a later
            // move to ActiveState.
            removeMessages(1121);
        }
        
        @Override
        public boolean processMessage(Message msg) {
            DataLinkLog.log("DataLinkSM",  
                    "ProtocolListenState process message:" + transformIntegerToString(msg.what));
            
            switch(msg.what) {
            case 1117:
                transitionTo(mTransferringState);
                break;
            case 1121: // D_L4CONNECTING_TIMEOUT
                // The transition is requested before the DataLink is told about the timeout.
                transitionTo(mActiveState);
                mDataLink.onConnectTimeout();
                break;
            default:
                return false;
            }

            return true;
        }

        
    }
    
    /**
     * Waits for the peer's server-ready message (1124) before starting the layer-2 connection.
     */
    public class WaitL2ServerReadyState implements IBWDLState {

        @Override
        public void enter() {
            synchronized(this) {
                mCurrentState = DataLinkState.WaitL2ServerReadyState;
            }
            DataLinkLog.log("DataLinkSM", "Enter:" + mCurrentState);

        }

        @Override
        public void exit() {
            DataLinkLog.log("DataLinkSM",  "Exit:" + mCurrentState);
            mPreState = mWaitL2ServerReadyState;
        }

        @Override
        public boolean processMessage(Message msg) {
            DataLinkLog.log("DataLinkSM",  "ConnectingState process message:" + transformIntegerToString(msg.what));
            
            switch(msg.what) {
            case 1124: // D_L2_SERVER_READY
                mBWDLDeviceL2 = (BWDLDevice)msg.obj;
                // Stores the device first, because ConnectingState and a later disconnect both use
                // mBWDLDeviceL2.
                mBWDLAdapterL2.connect(mBWDLDeviceL2);    
                transitionTo(mConnectingState);
                break;
            default:
                return false;
            }

            return true;
        }
        
    }
    
    /**
     * Gives log names for both kinds of code: message codes in msg.what, and link states 1 to 4 in
     * arg1. Codes without a name, such as 1119, map to "Unknown".
     */
    public static String transformIntegerToString(int msg) {
        switch(msg) {
        case 1115:  
            return "D_L4LISTEN";
        case 1116:
            return "D_L4CONNECT";
        case 1113:
            return "D_L2CONNECT";
        case 1112:
            return "D_L2LISTEN";
        case 2:
            return "Disconnected";
        case 3:
            return "Connecting";
        case 4:
            return "Connected";
        case 1:
            return "LinkLoss";
        case 302:
            return "LL_CONNECTION_STATE_CHANGE";
        case 304:
            return "LL_PARAM_AVAILABLE";
        case 1107:
            return "LINK_RECOVERY";
        case 1124:
            return "D_L2_SERVER_READY";
        case 1126:
            return "D_L2CONNECTING_TIMEOUT";
        case 1121:
            return "D_L4CONNECTING_TIMEOUT";
        case 1122:
            return "D_L2DISCONNECT";
        case 1123:
            return "D_DISCONNECTALL";
        case 1125:
            return "D_WAIT_L2_SERVER_READY";
        default:
            return "Unknown";
        }
    }
    
    /**
     * Adds the listener every time it is called, so the same listener added twice is notified
     * twice.
     */
    public final void setDataLinkSMListener(IDataLinkSMListener listener) {
        synchronized(mListenerList) {
            mListenerList.add(listener);
        }
    }
    
    /**
     * Removes one matching entry, and does nothing if the listener is not in the list.
     */
    public final void removeDataLinkSMListener(IDataLinkSMListener listener) {
        synchronized(mListenerList) {
            mListenerList.remove(listener);
        }
    }
    
    public final BWDLDevice getBWDLDeviceL2() {
        return mBWDLDeviceL2;
    }
    
    public final void setBWDLDeviceL2(BWDLDevice mBWDLDeviceL2) {
        this.mBWDLDeviceL2 = mBWDLDeviceL2;
    }
    
    public final SocketChannel getSocketChannel() {
        return mSocketChannel;
    }
    
    /**
     * Returns the simple class name of the base machine's current state, for example
     * "ActiveState", or null when getCurrentState() returns null.
     */
    public final String getCurrentSmStateName() {
        if (getCurrentState() != null) {
            return getCurrentState().getClass().getSimpleName();
        }
        return null;
    }
}

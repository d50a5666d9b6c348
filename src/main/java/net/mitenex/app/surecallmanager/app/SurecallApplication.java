/*
 * Holds process-wide state: the application context and instance, both captured in onCreate, and
 * one raw TCP socket with its connection state. onCreate starts SocketService. connectToServer
 * opens the socket on a new thread and records the state. Once connected, it starts SocketService
 * again, tells the caller through connectServerCallback and announces the outcome as an
 * action.internet.status broadcast limited to this package. Other classes read the socket through
 * getmSocket and the context through getContext, so both are null until they have been set.
 * isNetConnected and isSocketConnect are stateless checks on the device network and on a given
 * socket.
 */
package net.mitenex.app.surecallmanager.app;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;

import net.mitenex.app.surecallmanager.service.SocketService;
import net.mitenex.app.surecallmanager.util.Logger;

/**
 * Application全局信息类
 */

public class SurecallApplication extends Application {

    //用枚举表示Socket连接状态
    private enum State {
        Disconnected,
        Connecting,
        Connected,
    }

    /**
     * Set in onCreate; getContext, isNetConnected and the broadcasts in connectToServer all need
     * onCreate to have run first.
     */
    private static Context mContext;
    private static SurecallApplication instance;
    private Intent intentSocketService;
    /**
     * Starts as Disconnected; connectToServer moves it to Connecting and then to Connected or back
     * to Disconnected.
     */
    private static State mSocketState =State.Disconnected;
    /**
     * The socket from the last successful connectToServer; null before that, and left unchanged
     * when a later connect fails.
     */
    private static Socket mSocket;



    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        instance = this;

        //启动后台连接Socket服务
        intentSocketService = new Intent(mContext, SocketService.class);
        startService(intentSocketService);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        stopService(intentSocketService);
    }

    public static SurecallApplication getInstance() {
        return instance;
    }

    /**
     * Static and unsynchronised; written from the connect thread and read by any caller of
     * getState.
     */
    private static void setState(State state) {
        mSocketState = state;
    }

    public static State getState() {
        return mSocketState;
    }

    /**
     * On each path shown, connectToServer calls onSucess or onFaile once. An interrupted wait
     * calls neither.
     */
    public interface connectServerCallback{
        void onSucess();
        void onFaile();
    }
    //连接Socket的启动点
    public static void connectToServer(final connectServerCallback callback){
        Logger.d("开始连接Socket!");
        // While another connect is in progress, this blocks the calling thread for 3 s, then
        // reports whatever state has been reached by then and starts no connect of its own.
        if (getState() == State.Connecting){
            Logger.d("存在正在连接的socket!");
            try {
                Thread.sleep(3000);
                Logger.d("阻塞了3s");
                if (getState() == State.Connected){
                    callback.onSucess();
                }else{
                    callback.onFaile();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return;
        }
        // The connect runs on a new thread, so this method returns before the outcome is known,
        // and the callback runs on that thread rather than the caller's.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Set before the IP is read, so a call arriving after this point takes the
                    // waiting branch instead of starting a second connect.
                    setState(State.Connecting);
                    String serverIP = Constant.getServerIP();
                    // An empty IP fails at once, with no status broadcast, unlike the two other
                    // failure paths.
                    if(serverIP.equals("")){
                        setState(State.Disconnected);
                        callback.onFaile();
                        return;
                    }
                    // A timeout or refused connect throws IOException here and lands in the catch
                    // below.
                    Socket socket = RequestSocket(serverIP, Constant.SERVERPORT);
                    if (socket.isConnected()) {
                        setState(State.Connected);
                        // Set before the callback, which writes to it; SocketService reads it.
                        mSocket = socket;
                        mContext.startService(new Intent(mContext, SocketService.class));
                        callback.onSucess();
                        // Receivers in this package learn the result through the networkstauts
                        // extra: true here, false on the failure paths below.
                        Intent intent = new Intent();
                        intent.setAction("action.internet.status");
                        intent.putExtra("networkstauts",true);
                        intent.setPackage(SurecallApplication.getContext().getPackageName());
                        SurecallApplication.getContext().sendBroadcast(intent);

                    } else {
                        setState(State.Disconnected);
                        callback.onFaile();

                        Intent intent = new Intent();
                        intent.setAction("action.internet.status");
                        intent.putExtra("networkstauts",false);
                        intent.setPackage(mContext.getPackageName());
                        mContext.sendBroadcast(intent);
                    }
                }catch (IOException e) {
                    setState(State.Disconnected);
                    e.printStackTrace();
                    callback.onFaile();

                    Intent intent = new Intent();
                    intent.setAction("action.internet.status");
                    intent.putExtra("networkstauts",false);
                    intent.setPackage(mContext.getPackageName());
                    mContext.sendBroadcast(intent);
                }
            }
        }).start();

    }

    /**
     * Enables keep-alive before connecting and bounds the connect by Constant.SOCKETTIMEOUT. The
     * returned socket stays open for later use.
     */
    private static Socket RequestSocket(String serverIP, int port) throws IOException {
        // socketaddress：远程服务器
        Socket socket = new Socket();
        SocketAddress socketAddress = new InetSocketAddress(serverIP, port);
        socket.setKeepAlive(true);
        socket.connect(socketAddress, Constant.SOCKETTIMEOUT);
        return socket;
    }

    //给外界提供Socket
    public static Socket getmSocket() {
        return mSocket;
    }

    //获取全局context
    public static Context getContext() {
        return mContext;
    }

    //判断是否有网络
    public static boolean isNetConnected(){
        //ConnectivityManager: 网络状态改变时提供通知
        ConnectivityManager cm = (ConnectivityManager)mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null){
            NetworkInfo[] networkInfos = cm.getAllNetworkInfo();
            if(networkInfos != null){
                for (NetworkInfo info : networkInfos){
                    if (info.isConnected()){
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * A socket counts as up only if it is non-null, open, bound, connected and not shut in either
     * direction. These flags reflect local calls, so a link the peer dropped can still pass.
     */
    public static boolean isSocketConnect(Socket socket){
        if (socket == null){
            return false;
        }else if(socket.isClosed() || !socket.isBound() || !socket.isConnected() || socket.isInputShutdown() || socket.isOutputShutdown()){
            return false;
        }else{
            return true;
        }
    }

}

/*
 * On each start command the service points the NettyClient singleton at the server address and
 * port and connects it on a new thread. If the application's raw socket is connected and no reader
 * has been started for it yet, it also starts a reader thread. The reader blocks on reads of up to
 * 4096 chars and keeps only chunks that start and end with '*'. It splits joined messages at "**"
 * and dispatches on the two characters after the leading '*', turning each known code into a
 * broadcast that carries the message or a parsed result. At end of stream it closes the socket,
 * asks the application to reconnect and ends; the static mReadSocket keeps a later start command
 * from starting a second reader on the same socket.
 */
package net.mitenex.app.surecallmanager.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.mitenex.app.surecallmanager.app.Constant;
import net.mitenex.app.surecallmanager.app.SurecallApplication;
import net.mitenex.app.surecallmanager.io.NettyClient;
import net.mitenex.app.surecallmanager.io.SocketUtil;
import net.mitenex.app.surecallmanager.util.Logger;
import net.mitenex.app.surecallmanager.util.SerializableMap;

/**
 * Service that points the shared NettyClient at the server on every start command, and reads the
 * replies on the raw socket of SurecallApplication.connectToServer. Binding is not supported.
 */
public class SocketService extends Service {
    /**
     * Holds the NettyClient singleton once it is configured; it is reassigned on every start
     * command.
     */
    private NettyClient client;
    /**
     * Static, so it outlives a single service instance; it names, by reference, the raw socket
     * whose reader thread was last started.
     */
    private static Socket mReadSocket;

    public SocketService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        Logger.d("socket service onCreate!");
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.d("启动Service!");
        // The setters chain and return the client, so host and port are refreshed from Constant on
        // each start before connecting.
        client = NettyClient.getInstance().setHost(Constant.getServerIP()).setPort(Constant.SERVERPORT);
        // Connecting is network work, which Android forbids on the main thread where
        // onStartCommand runs; a new attempt starts on every start command, not only the first.
        new Thread(new Runnable() {
            @Override
            public void run() {
                client.connect(null);
            }
        }).start();
        // The raw socket of SurecallApplication.connectToServer carries the replies to what
        // SocketUtil.SendMsg writes; each new one is read once.
        final Socket socket = SurecallApplication.getmSocket();
        // Without the reference check, each start command would add another thread reading the
        // same stream, and the threads would split its bytes between them.
        if (SurecallApplication.isSocketConnect(socket) && socket != mReadSocket) {
            // Recorded before the thread starts, so a start command arriving meanwhile already
            // sees this socket as taken.
            mReadSocket = socket;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // An exception ends this reader after being logged. An IOException arrives
                        // wrapped in a RuntimeException, and since mReadSocket still points at the
                        // socket, no later start command reads it again.
                        getSocketMsg(socket);
                    } catch (Exception e) {
                        Logger.e(e);
                    }
                }
            }).start();
        }


        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        Logger.d("socket service onDestroy!");
        super.onDestroy();
    }

    /**
     * Loops until end of stream or an exception and treats each read as a whole unit. One read may
     * hold several joined messages, which resolveMsg separates; codes without a case are ignored.
     */
    private void getSocketMsg(final Socket socket) throws Exception{
        try{
            InputStream inputStream = socket.getInputStream();
            // Decodes bytes with the platform default charset, which on Android is UTF-8.
            InputStreamReader mInputStreamReader = new InputStreamReader(inputStream);
            while (true){
                Logger.d(socket.toString() + "读取socket消息!");
                // At most 4096 chars are taken per read, and readCount tells how many of them are
                // valid.
                char[] recvBuf = new char[4096];
                int length = recvBuf.length;
                int readCount;
                readCount = mInputStreamReader.read(recvBuf,0,length);
                // -1 means the server closed its side: the socket is closed and the application is
                // asked to connect again, and this thread then stops without reading the
                // replacement.
                if(readCount == -1){
                    Logger.e("Read Msg return -1.");
                    socket.close();
                    SurecallApplication.connectToServer(new SurecallApplication.connectServerCallback() {
                        @Override
                        public void onSucess() {
                            Logger.d("Socket读取到最后，lenth返回-1，重连Socket成功!");
                        }

                        @Override
                        public void onFaile() {
                            Logger.e("Socket读取到最后，lenth返回-1，重连Socket失败!");
                        }
                    });
                    break;
                }
                String msg = new String(recvBuf,0,readCount);
                Logger.d("Socket收到的消息是:" + msg);
                if(checkResponseMsg(msg)){
                    ArrayList<String> resolveMsgList = resolveMsg(msg);
                    for(String realMsg:resolveMsgList){
                        Logger.d("realMsg: " + realMsg);
                        // The code is the two characters after the leading '*': for "*32x*" it is
                        // "32".
                        String realMsgType = realMsg.substring(1,3);
                        Logger.d("消息码是:" + realMsgType);
                        switch (realMsgType){
                            case "30":
                                //登录返回
                                String loginResult = SocketUtil.dealLoginResponse(realMsg);
                                //将loginResult传递到上层Acitivy
                                Intent loginIntent = new Intent();
                                loginIntent.setAction("action.login.result");
                                loginIntent.putExtra("intent.login.result",loginResult);
                                // Receivers registered for this action get the string that
                                // dealLoginResponse derived from the message.
                                SocketService.this.sendBroadcast(loginIntent);
                                break;
                            case "32": //查询设备返回消息
                                boolean listUpdated = SocketUtil.dealQueryEquipmentsReturn(realMsg);
                                // Broadcast only when dealQueryEquipmentsReturn reports a change,
                                // so receivers reload the list only then.
                                if (listUpdated){
                                    Intent intent = new Intent("action.equipment.list.update");
                                    sendBroadcast(intent);
                                }
                                break;
                            // Code 33 is recognized but needs no action here, the same as any
                            // unknown code.
                            case "33":
                                break;
                            case "37":
                                //注册返回消息
                                Intent signupIntent = new Intent();
                                signupIntent.setAction("action.signup.result");
                                // The raw message goes out unparsed, and receivers of this action
                                // read it themselves.
                                signupIntent.putExtra("intent.signup.result",realMsg);
                                Logger.d("发送注册返回消息的广播!");
                                sendBroadcast(signupIntent);
                                break;
                            case "12":
                                //设备在线状态改变消息
                                HashMap<String,String> changedStatusMap = SocketUtil.dealEquipmentStatusChange(realMsg);
                                Intent changeEquipmentStatusIntent = new Intent();
                                changeEquipmentStatusIntent.setAction("action.equipment.status.change");
                                Bundle equipmentStatusBundle = new Bundle();
                                // A HashMap is Serializable, so it goes into the Bundle as is.
                                equipmentStatusBundle.putSerializable("intent.equipment.status",changedStatusMap);
                                changeEquipmentStatusIntent.putExtras(equipmentStatusBundle);
                                sendBroadcast(changeEquipmentStatusIntent);
                                Logger.d("发送设备在线状态改变的广播");
                                break;
                            case "14":
                                // Like codes 37, 38 and 39, the message is forwarded whole.
                                Intent recoveryPassIntent = new Intent();
                                recoveryPassIntent.setAction("action.recovery.pass.result");
                                recoveryPassIntent.putExtra("intent.recovery.pass.result",realMsg);
                                sendBroadcast(recoveryPassIntent);
                                break;
                            case "01": //查询设备参数
                                Map<String, String> args_map = SocketUtil.dealQueryArgsReturn(realMsg);
                                //发送改变消息
                                Intent query_args_intent = new Intent();
                                query_args_intent.setAction("action.equipment.args.change");
                                // The parser returns the Map interface, which is not Serializable,
                                // so it is wrapped in SerializableMap to fit putSerializable.
                                SerializableMap map = new SerializableMap();
                                map.setMap(args_map);
                                Bundle bundle_args = new Bundle();
                                bundle_args.putSerializable("intent.args.map",map);
                                query_args_intent.putExtras(bundle_args);
                                sendBroadcast(query_args_intent);
                                Logger.d("发送参数改变的广播");
                                break;
                            case "38":
                                Intent add_equipment_intent = new Intent();
                                add_equipment_intent.setAction("action.add.booster.result");
                                add_equipment_intent.putExtra("intent.add.booster.result",realMsg);
                                Logger.d("发送添加设备的返回消息广播");
                                sendBroadcast(add_equipment_intent);
                                break;
                            case "39":
                                Intent delete_equipment_intent = new Intent();
                                delete_equipment_intent.setAction("action.delete.booster.result");
                                delete_equipment_intent.putExtra("intent.delete.booster.result",realMsg);
                                Logger.d("发送添加设备的返回消息广播");
                                sendBroadcast(delete_equipment_intent);
                                break;
                            default:
                                break;

                        }

                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            // The stack trace is printed here because the RuntimeException thrown carries neither
            // message nor cause, and the caller only logs it.
            throw new RuntimeException();
        }
    }

    /**
     * Accepts a chunk only if it has at least four chars and both starts and ends with '*'. "*30*"
     * passes, "*3*" fails on length, and the content in between is not checked.
     */
    private boolean checkResponseMsg(String msg){

        if(!(msg.length()>=4)) return false;
        String firstChar = msg.substring(0,1);
        if(!firstChar.equals("*")) return false;
        String lastChar = msg.substring(msg.length()-1,msg.length());
        if(!lastChar.equals("*")) return false;
        return true;
    }

    /**
     * Splits at each "**". "*30a**32b*" gives "*30a*" and "*32b*"; the second part is split again,
     * so a third joined message comes apart too.
     */
    private ArrayList<String> resolveMsg(String msg){
        ArrayList<String> msgList = new ArrayList<>();
        if(msg.contains("**")){
            // For "*30a**32b*", indexOf gives 4. msg1 is chars 0 to 4 and keeps the first '*' of
            // the pair, while msg2 begins at index 5 with the second, so each piece stays framed
            // by '*'.
            String msg1 = msg.substring(0,msg.indexOf("**")+1) ;
            String msg2 = msg.substring(msg.indexOf("**") + 1);
            msgList.add(msg1);
            msgList.addAll(resolveMsg(msg2));
        } else {
            // With no "**" left, what remains is one message, so a chunk holding a single message
            // comes back as a one-element list.
            msgList.add(msg);
        }
        return msgList;
    }
}

/*
 * Receives raw bytes from a Netty channel, decodes them as UTF-8 text and turns each server frame
 * into an app-local broadcast. A frame starts and ends with '*', and a two-character message code
 * follows the opening star. A read that only starts with '*' is held in a static buffer until a
 * read that only ends with '*' completes it. Several frames joined in one read are split at each
 * "**". dispatchMsg chooses the broadcast action by code, first passing some frames to SocketUtil
 * for parsing. Unknown codes and malformed reads raise action.server.error.
 */
package net.mitenex.app.surecallmanager.io;

import android.content.Intent;
import android.os.Bundle;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.mitenex.app.surecallmanager.app.SurecallApplication;
import net.mitenex.app.surecallmanager.util.Logger;
import net.mitenex.app.surecallmanager.util.SerializableMap;

public class ChannelHandler extends SimpleChannelInboundHandler<Object> {

    /**
     * Static, so a held first part is shared by every handler instance, including the one
     * NettyClient adds on a new channel. An empty string means nothing is pending.
     */
    private static String firstPart = "";
    private static String realResponse ="";

    @Override
    protected void channelRead0(ChannelHandlerContext ctx, Object msg) throws Exception{
        // The whole readable content of this read is taken as one piece of text; no frame decoder
        // sits ahead of this handler in NettyClient's pipeline.
        ByteBuf buf = (ByteBuf)msg;
        byte[] bytes = new byte[buf.readableBytes()];
        buf.readBytes(bytes);
        String strMsg = new String(bytes,"UTF-8");//接收到的Message

        Logger.d("接收到的消息是:" + strMsg);
        // For example, "*30abc" starts with '*' but does not end with it, so it is stored. A later
        // "def*" then completes it as "*30abcdef*", which is dispatched.
        boolean isMsgCorrect = checkResponseMsg(strMsg);
        if (isMsgCorrect){
            dispatchMsg(strMsg);
        }else {
            //检查是否有包裹拆分
            boolean isFirstPartMsg = isFirstPartMsg(strMsg);
            if (isFirstPartMsg){
                // A new first part replaces any earlier one still waiting, which is then
                // discarded.
                firstPart = strMsg;
            }else{
                boolean isSecondPartMsg = isSecondPartMsg(strMsg);
                if (isSecondPartMsg){
                    // A second part with no stored first part is reported as an error and dropped.
                    if (!firstPart.equals("")){
                        realResponse = firstPart + strMsg;
                        // Cleared before dispatching, so the joined frame is used once and the
                        // next read starts with nothing pending.
                        firstPart = "";
                        dispatchMsg(realResponse);
                        realResponse = "";
                    }else{
                        //收到了错误的消息
                        Logger.e("收到了错误的消息!");

                        Intent intent = new Intent();
                        intent.setAction("action.server.error");
                        sendAppBroadcast(intent);
                    }
                }else{
                    //收到了错误的消息
                    Logger.e("收到了错误的消息!");

                    Intent intent = new Intent();
                    intent.setAction("action.server.error");
                    sendAppBroadcast(intent);
                }
            }
        }

    }

    /**
     * Limits the broadcast to this app's own package; needs SurecallApplication's context to have
     * been set.
     */
    private static void sendAppBroadcast(Intent intent) {
        intent.setPackage(SurecallApplication.getContext().getPackageName());
        SurecallApplication.getContext().sendBroadcast(intent);
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception{
        Logger.d("Come in exceptionCaught!");
        cause.printStackTrace();
        ctx.close();
    }

    //检查回复的消息是否符合要求
    private boolean checkResponseMsg(String strResponse){
        String startChar; //起始字符
        String endChar; //结尾字符
        if (strResponse.length() < 4){
            return false;
        }
        startChar = strResponse.substring(0,1); //检索第一个字符
        if (!startChar.equals("*")){
            return false;
        }
        endChar = strResponse.substring(strResponse.length() - 1,strResponse.length());
        if (!endChar.equals("*")){
            return false;
        }
        return true;
    }

    /**
     * At most one of this and isSecondPartMsg is true for a given text. Text with stars at both
     * ends, or at neither end, matches neither.
     */
    private boolean isFirstPartMsg(String strResponse){
        String startChar; //起始字符
        String endChar; //结尾字符
        if (strResponse.length() < 4){
            return false;
        }
        startChar = strResponse.substring(0,1); //检索第一个字符
        endChar = strResponse.substring(strResponse.length() - 1,strResponse.length());
        if (startChar.equals("*") && !endChar.equals("*")){
            return true;
        }else {
            return false;
        }
    }

    private boolean isSecondPartMsg(String strResponse){
        String startChar; //起始字符
        String endChar; //结尾字符
        if (strResponse.length() < 4){
            return false;
        }
        startChar = strResponse.substring(0,1); //检索第一个字符
        endChar = strResponse.substring(strResponse.length() - 1,strResponse.length());
        if (!startChar.equals("*") && endChar.equals("*")){
            return true;
        }else {
            return false;
        }
    }

    //处理拆包问题
    private ArrayList<String> resolveMsg(String strResponse){
        // Splits at each "**", keeping one '*' on each side. For example, "*30a**32b*" becomes
        // "*30a*" and "*32b*"; the second part is split again, so three or more frames come apart.
        ArrayList<String> strArray = new ArrayList<>();
        if (strResponse.contains("**")){
            String first = strResponse.substring(0,strResponse.indexOf("**") + 1);
            String second = strResponse.substring(strResponse.indexOf("**") + 1);
            strArray.add(first);
            strArray.addAll(resolveMsg(second));
        }else{
            strArray.add(strResponse);
        }
        return strArray;
    }

    //服务器发送过来消息的分发中心
    private void dispatchMsg(String realMsg){
        // Pieces are handled in order, so each frame's broadcast is sent after those of the frames
        // before it.
        ArrayList<String> strOrder = resolveMsg(realMsg);
        for (String msg : strOrder){
            Logger.d("realMsg: " + msg);
            //从消息中获取相应的消息码和其他信息
            String strOrderNumber; //消息码
            // Characters at indexes 1 and 2 form the code, so "*30ok*" gives "30". A piece shorter
            // than three characters makes substring throw here.
            strOrderNumber = msg.substring(1, 3);
            Logger.d("消息码是:" + strOrderNumber);
            switch (strOrderNumber) {
                case "30": //登陆
                    // SocketUtil parses the login reply, and the result goes out as a string
                    // extra. Codes 14, 38, 37 and 39 pass the raw frame instead.
                    String loginResult = SocketUtil.dealLoginResponse(msg);
                    //广播登陆返回消息
                    Intent intent = new Intent();
                    intent.setAction("action.login.result");
                    intent.putExtra("intent.login.result",loginResult);
                    sendAppBroadcast(intent);

                    break;
                case "14"://找回密码
                    Intent intent1 = new Intent();
                    intent1.setAction("action.recovery.pass.result");
                    intent1.putExtra("intent.recovery.pass.result",msg);
                    sendAppBroadcast(intent1);
                    break;

                case "32": //主动查询设备列表返回
                    // When SocketUtil reports false, no broadcast is sent.
                    boolean result = SocketUtil.dealQueryEquipmentsReturn(msg); //返回的结果为true才发送广播
                    if (result){
                        //广播信息更新设备列表
                        Intent intent2 = new Intent("action.equipment.list.update");
                        sendAppBroadcast(intent2);
                    }
                    break;
                case "33": //不做处理
                    break;

                case "12": //获取设备某状态的变更信息
                    // The status map goes into the bundle as a HashMap, which is Serializable.
                    // Case 01 has only a Map, so it wraps it in SerializableMap first.
                    HashMap<String,String> hashMapStatus = SocketUtil.dealEquipmentStatusChange(msg);
                    Intent intent3 = new Intent();
                    intent3.setAction("action.equipment.status.change");
                    Bundle bundle3 = new Bundle();
                    bundle3.putSerializable("intent.equipment.status",hashMapStatus);
                    intent3.putExtras(bundle3);
                    sendAppBroadcast(intent3);

                    Logger.d("发送设备在线状态改变的广播");
                    break;

                case "01"://主动查询参数返回
                    Map<String,String> argsMap = SocketUtil.dealQueryArgsReturn(msg);
                    // A null map from SocketUtil means no broadcast is sent for this frame.
                    if (argsMap == null){
                        break;
                    }
                    //广播更新设备参数的信息
                    Intent intent4 = new Intent();
                    intent4.setAction("action.equipment.args.change");
                    //serializable传输
                    SerializableMap serializableMap = new SerializableMap();
                    serializableMap.setMap(argsMap);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("intent.args.map",serializableMap);
                    intent4.putExtras(bundle);

                    sendAppBroadcast(intent4);
                    Logger.d("发送参数改变的广播");

                    break;

                case "38": //客户端添加设备返回
                    Intent intent5 = new Intent();
                    intent5.setAction("action.add.booster.result");
                    intent5.putExtra("intent.add.booster.result",msg);

                    Logger.d("发送添加设备的返回消息广播");

                    sendAppBroadcast(intent5);
                    break;

                case "37": //客户端注册返回

                    Intent intent6 = new Intent();
                    intent6.setAction("action.signup.result");
                    intent6.putExtra("intent.signup.result",msg);
                    Logger.d("发送注册返回消息的广播!");
                    sendAppBroadcast(intent6);
                    break;

                case "39": //删除设备返回
                    Intent intent7 = new Intent();
                    intent7.setAction("action.delete.booster.result");
                    intent7.putExtra("intent.delete.booster.result",msg);

                    Logger.d("发送添加设备的返回消息广播");
                    sendAppBroadcast(intent7);
                    break;

                // Any code not listed above raises the same server-error action as a malformed
                // read.
                default:
                    //收到了错误的消息
                    Logger.e("收到了错误的消息");

                    Intent intent8 = new Intent();
                    intent8.setAction("action.server.error");
                    sendAppBroadcast(intent8);
                    break;
            }
        }
    }
}

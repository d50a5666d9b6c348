package net.mitenex.app.surecallmanager.io;

import android.content.Intent;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.ConnectTimeoutException;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.string.StringEncoder;

import net.mitenex.app.surecallmanager.app.Constant;
import net.mitenex.app.surecallmanager.app.SurecallApplication;
import net.mitenex.app.surecallmanager.util.Logger;

/**
 * Process-wide singleton. Host and port must be set, or supplied by reConnect, before connect is
 * called.
 */
public class NettyClient {
    private static NettyClient client = new NettyClient();

    public enum ClientState{
        CLIENT_STATE_CLOSE, //连接关闭
        CLENT_STATE_ISCONNECTING, //正在连接中状态
        CLIENT_STATE_CONNECTED //连接成功状态
    }
    private EventLoopGroup group;
    private ClientState clientState;
    private Channel channel = null;
    private String host;
    private int port;

    public static NettyClient getInstance(){
        return client;
    }


    public NettyClient setPort(int port){
        this.port = port;
        return this;
    }

    public NettyClient setHost(String host){
        this.host = host;
        return this;
    }

    public ClientState getClientState(){
        return  clientState;
    }

    /**
     * Blocks the calling thread until the channel closes, so it is run from a worker thread, as
     * reConnect does. It returns at once while a channel exists; disConnect clears it, and so does
     * its closing.
     */
    public void connect(final String msg){
        if (channel != null){
            return;
        }
        clientState = ClientState.CLENT_STATE_ISCONNECTING;
        if (group == null){
            group = new NioEventLoopGroup();
        }

        try{
            //包含一个Channel,可以通过它来启动客户端
            Bootstrap bootstrap = new Bootstrap();
            // A 10 s connect timeout raises ConnectTimeoutException, which the catch below turns
            // into an action.server.error broadcast.
            bootstrap.option(ChannelOption.CONNECT_TIMEOUT_MILLIS, Constant.SOCKETTIMEOUT);
            bootstrap.group(group).channel(NioSocketChannel.class).handler(new ChannelInitializer<Channel>() {
                @Override
                protected void initChannel(Channel ch) throws Exception{
                    ChannelPipeline pipeline = ch.pipeline();
                    pipeline.addLast(new StringEncoder());
                    // Only an outbound StringEncoder is installed, so inbound bytes reach
                    // ChannelHandler undecoded.
                    pipeline.addLast(new ChannelHandler());  //接收消息处理类
                }
            } );

            // sync() throws if the connect fails. The future is therefore already complete when
            // the listener is added, so the listener fires at once and sends msg if one was given,
            // on the channel that is set first.
            ChannelFuture channelFuture = bootstrap.connect(host,port).sync();
            Logger.d("开始连接NettySocket!");
            channel = channelFuture.channel();

            //带一个事件监听器
            channelFuture.addListener(new ChannelFutureListener() {
                @Override
                public void operationComplete(ChannelFuture channelFuture) throws Exception{
                    if (channelFuture.isSuccess()){
                        Logger.d("连接NettySocket成功!");
                        clientState = ClientState.CLIENT_STATE_CONNECTED;
                        if(msg != null)
                            sendMessage(msg);
                    }
                }
            });
            // Waits here until the channel closes, for example after
            // ChannelHandler.exceptionCaught. The closed channel is dropped so the next send
            // reconnects.
            channel.closeFuture().sync(); //阻塞
            if (channel == channelFuture.channel()) {
                channel = null;
            }
            clientState = ClientState.CLIENT_STATE_CLOSE;
        }catch (Exception e){
            // Only a connect timeout broadcasts; other failures are only logged. Either way the
            // next send reconnects.
            clientState = ClientState.CLIENT_STATE_CLOSE;
            if (e instanceof ConnectTimeoutException){
                Logger.e("Connect Server Time Out!");

                Intent intent = new Intent();
                intent.setAction("action.server.error");
                intent.setPackage(SurecallApplication.getContext().getPackageName());
                SurecallApplication.getContext().sendBroadcast(intent);
            }else{
                Logger.e(e);
            }
        }
    }

    /**
     * Shuts down the event loop and drops the channel, so the next connect builds both again.
     */
    public void disConnect(){
        if (group != null){
            group .shutdownGracefully();
        }
        group = null;
        channel = null;
    }

    public void sendMessage(final String msg){
        Logger.d("SendMessage!!");
        try{
            while(clientState == ClientState.CLENT_STATE_ISCONNECTING){
                Logger.e("正在连接Socket！");
            }
            // A missing or closed channel hands msg to reConnect, which sends it once the new
            // connection succeeds; this call then logs and returns.
            if (null == channel || !channel.isOpen()){
                clientState = ClientState.CLIENT_STATE_CLOSE;
                reConnect(msg);
                throw new Exception( "Channel is null or closed!");
            }

            // A failed write tears the whole group down and retries msg through reConnect. await,
            // unlike sync, does not throw on a failed write, so the listener sees it.
            channel.writeAndFlush(msg).await().addListener(new ChannelFutureListener() {
                @Override
                public void operationComplete(ChannelFuture channelFuture) throws Exception {
                    if (channelFuture.isSuccess() && channelFuture.cause() == null){
                        Logger.d("发送消息成功!");
                    }else if (channelFuture.cause() != null){
                        Logger.e("发送消息失败!");
                        disConnect();
                        reConnect(msg);
                    }
                }
            });
            Logger.d("Send msg: " + msg);
        }catch (Exception e){
            Logger.e(e);
            Logger.e("当前Socket的状态是：" + clientState);
        }


    }

    /**
     * Runs connect on its own thread with the current server IP and port 5212, and returns
     * immediately.
     */
    public void reConnect(final String msg){
        Logger.d("重新连接Netty Socket!");
        new Thread(){
            @Override
            public void run(){
                Logger.d("开始");
                host = Constant.getServerIP();
                port = Constant.SERVERPORT;
                connect(msg);
            }
        }.start();
    }
}

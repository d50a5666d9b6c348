/*
 * Pairs a message string with an ID from a static AtomicInteger. Each new packet takes the next
 * number, starting at 0, even when packets are created on several threads.
 */
package net.mitenex.app.surecallmanager.io;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 该类就是对外发出的Packet 带ID
 */

public class SocketPacket {

    private final static AtomicInteger IDAtomic = new AtomicInteger();
    private final int ID = IDAtomic.getAndIncrement();
    private String message;

    public int getID(){
        return ID;
    }
    public String getMessage(){
        return message;
    }

    public SocketPacket(String message){this.message = message; }

}

/*
 * Base for protocol messages. Each message has its own command id, while sequence and sessionId
 * are static and shared by all messages. encodeHeader writes command id, session id and sequence
 * in that order. decodeHeader reads only session id and then sequence.
 */
package com.alnetix.frame.message;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public abstract class Message implements Body {
    protected int commandId;
    public static int sequence = 0;
    public static String sessionId = "";

    public void decodeHeader(DataInputStream in) throws Exception{
        sessionId = in.readUTF();
        sequence = in.readInt();
    }

    public void encodeHeader(DataOutputStream out) throws Exception{
        out.writeInt(commandId);
        out.writeUTF(sessionId);
        // Post-increment: with sequence 5 the header carries 5, and the next encode carries 6.
        out.writeInt(sequence ++);
    }

    public int getCommandId() {
        return commandId;
    }

    public int getSequence() {
        return sequence;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setCommandId(int commandId) {
        this.commandId = commandId;
    }

    public void setSequence(int sequence) {
        // Although called on an instance, this assigns the shared static, so it affects every
        // message; setSessionId does the same.
        Message.sequence = sequence;
    }

    public void setSessionId(String sessionId) {
        Message.sessionId = sessionId;
    }
}

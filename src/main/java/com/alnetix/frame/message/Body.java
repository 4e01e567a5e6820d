/*
 * Contract for payloads that write themselves to a DataOutputStream and read themselves back from
 * a DataInputStream.
 */
package com.alnetix.frame.message;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.Serializable;

public interface Body extends Serializable, Cloneable {
    void encode(DataOutputStream out) throws Exception;

    void decode(DataInputStream in) throws Exception;
}

/*
 * Describes a failure by a category code in what, usually one of the constants below, together
 * with an extra int and a text detail. Custom serialization keeps only the two ints.
 */
package com.cytavex.hss.data;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class HSSError implements Serializable
{
    public static final long serialVersionUID = -5959471228358957512L;

    public final static int NETWORK_ERROR = 0;
    public final static int UPDATE_NEEDED = 1;
    public final static int SECURITY_ACTION_PENDING = 2;
    public final static int GEOLLOC_ERROR = 3;
    public final static int ACTIVATION_REPLACE_NEEDED = 4;
    public final static int ACTIVATION_CONFIRM_ADD_NEEDED = 5;
    public final static int ACTIVATION_IMPOSSIBLE = 6;
    public final static int FILE_ERROR = 7;
    public final static int INTERNAL_ERROR = 8;
    public final static int SERVER_ERROR = 9;

    /**
     * extra is a second int carried alongside what; nothing in this class checks either value
     * against the constants.
     */
    public int what;
    public int extra;
    public String details;

    public HSSError(int what, int extra, String details)
    {
        this.what = what;
        this.extra = extra;
        this.details = details;
    }

    @Override
    public String toString()
    {
        // Prints all three fields, with details in quotes. An error rebuilt by deserialization
        // prints details='null', because readObject never sets it.
        return "HSSError{" +
                "what=" + what +
                ", extra=" + extra +
                ", details='" + details + '\'' +
                '}';
    }

    // only the codes are serialized, details are not kept
    private void readObject(ObjectInputStream in)
            throws IOException, ClassNotFoundException
    {
        // Reads in the same order writeObject writes, what then extra. Changing the order on one
        // side only would swap the two values after a round trip.
        what = in.readInt();
        extra = in.readInt();
    }

    private void writeObject(ObjectOutputStream out)
            throws IOException
    {
        out.writeInt(what);
        out.writeInt(extra);
    }

}

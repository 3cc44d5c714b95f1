// Stand-in for the push client's login info of a slim connection (sequence, sender, token, auth method, kick, client / cloud attributes, channel id, security key), as MessageBase.sendBindRequest reads it.
package com.xiaomi.push.service;

public class N_2 {
    /** sequence */
    public String a;
    /** from */
    public String b;
    /** token */
    public String c;
    /** auth method */
    public String d;
    /** kick */
    public boolean e;
    /** client attributes */
    public String f;
    /** cloud attributes */
    public String g;
    /** channel id, a decimal number */
    public String h;
    /** security key */
    public String i;
}

// Stand-in for the Xiaomi push client's service waiter: a monitor whose finished flag is set when the wait is over.
package com.xiaomi.push.service;

public class ServiceWaiter {
    public boolean finished;
}

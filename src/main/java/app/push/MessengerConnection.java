/*
 * Links a bound service to a DeliveryLogger. On connect it wraps the binder in a Messenger stored
 * on the logger, clears the logger's f flag, and flushes the messages queued in the logger's e
 * list. On disconnect it drops the Messenger and clears f.
 */
package app.push;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import logging.Logger2;

import java.util.Iterator;

public final class MessengerConnection implements ServiceConnection {

    public final DeliveryLogger owner;

    public MessengerConnection(DeliveryLogger logger) {
        this.owner = logger;
    }

    @Override // android.content.ServiceConnection
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // The flush and the clear run under the logger's monitor, so other code that synchronizes
        // on the logger cannot change e in the middle of a flush. If sending one message throws
        // RemoteException, that failure is logged and the loop goes on to the next message.
        synchronized (this.owner) {
            DeliveryLogger logger = this.owner;
            logger.c = new Messenger(iBinder);
            this.owner.f = false;
            Iterator it = this.owner.e.iterator();
            while (it.hasNext()) {
                try {
                    this.owner.c.send((Message) it.next());
                } catch (RemoteException e) {
                    Logger2.e(e);
                }
            }
            // Every queued message is removed here, including any whose send failed.
            this.owner.e.clear();
        }
    }

    @Override // android.content.ServiceConnection
    public final void onServiceDisconnected(ComponentName componentName) {
        DeliveryLogger logger = this.owner;
        logger.c = null;
        logger.f = false;
    }
}

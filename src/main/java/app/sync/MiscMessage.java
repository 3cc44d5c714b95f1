/*
 * Builds one of four unrelated log lines, with owner and data typed as Object and cast per kind.
 * Each kind therefore needs a matching pair of types, or invoke throws ClassCastException. The
 * boolean is printed in every message, but it stands for something different in each one.
 */
package app.sync;

import android.view.View;

import inapp.nativeview.NativeView;
import app.tasks.TaskEvent;
import app.inapp.layout.LayoutConfig;
import app.feedback.TaskManager;
import util.HashCombiner;

public final class MiscMessage implements kotlin.jvm.functions.Function0
{
    public final Object owner;

    public final Object data;

    public final boolean shouldAuthenticate;

    public final int kind;

    public MiscMessage( int kind, Object owner, Object data, boolean shouldAuthenticate )
    {
        this.kind = kind;
        this.owner = owner;
        this.data = data;
        this.shouldAuthenticate = shouldAuthenticate;
    }

    @Override
    public final Object invoke()
    {
        switch( kind )
        {
            case 0:
                ( ( InstanceSyncer ) owner ).getClass();
                // Kind 0 expects an InstanceSyncer owner and SessionEventType data; kind 1 expects
                // a TaskManager owner and a TaskEvent.
                return "Core_ReportsHandler syncData() : triggerPoint: " + ( SessionEventType ) data
                        + ", shouldAuthenticateRequest: " + shouldAuthenticate;
            case 1:
                ( ( TaskManager ) owner ).getClass();
                return "Core_TaskHandlerImpl canAddJobToQueue() : Job with tag " + ( ( TaskEvent ) data ).tag
                        + " can be added to queue? " + shouldAuthenticate;
            case 2:
                // Kind 2 appends the layout config and the flag, then passes the builder, the data
                // string and a closing brace character to HashCombiner.appendAndClose, returning
                // its result.
                return HashCombiner.appendAndClose(
                        new StringBuilder( "InApp_9.4.0_InAppModuleManager isNudgePositionVisible(): " ).append(
                                ( LayoutConfig ) owner ).append( " : " ).append( shouldAuthenticate ).append(
                                " : " ),
                        ( String ) data, '}' );
            // Every kind other than 0, 1 and 2 lands here and expects a NativeView owner and a
            // View as data.
            default:
                StringBuilder builder = new StringBuilder().append(
                        ( ( NativeView ) owner ).tag ).append(
                        " handleBackPress(): onFocusChanged() : id: " );
                View view = ( View ) data;
                StringBuilder focusBuilder = builder.append( view.getId() ).append( " hasFocus:" ).append(
                        shouldAuthenticate ).append( " focusId: " );
                View focus = view.findFocus();
                // findFocus returns null when no view in that hierarchy holds focus, so the
                // literal null is appended in place of an id.
                return focusBuilder.append( focus != null ? Integer.valueOf( focus.getId() ) : null ).toString();
        }
    }

    /**
     * Convenience constructor that fixes kind to 2, so owner is always a LayoutConfig and data a
     * String.
     */
    public MiscMessage( LayoutConfig layoutConfig, boolean shouldAuthenticate, String data )
    {
        kind = 2;
        owner = layoutConfig;
        this.shouldAuthenticate = shouldAuthenticate;
        this.data = data;
    }
}

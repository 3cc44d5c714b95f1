/*
 * Names four push channel kinds, which ServiceMessageHandler passes to ByteArrayInput.c.
 */
package app.push;

public enum AssemblePushType {
    ASSEMBLE_PUSH_HUAWEI,
    ASSEMBLE_PUSH_FCM,
    ASSEMBLE_PUSH_COS,
    ASSEMBLE_PUSH_FTOS
}

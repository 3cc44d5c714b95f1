/*
 * Immutable result value holding a success flag, response code and message, with value-based
 * equality, hashing and text form.
 */
package net.belvonia;

import kotlin.jvm.internal.Intrinsics;

public final class ReportAddResponse {
    public final boolean isSuccess;
    public final int responseCode;
    public final String message;

    public ReportAddResponse() {
        this("", 200, true);
    }

    @Override
    public final boolean equals(Object obj) {
        // Intrinsics.areEqual compares messages null-safely, so two null messages count as equal.
        return this == obj || (obj instanceof ReportAddResponse && this.isSuccess == ((ReportAddResponse)obj).isSuccess && this.responseCode == ((ReportAddResponse)obj).responseCode && Intrinsics.areEqual(this.message, ((ReportAddResponse)obj).message));
    }

    @Override
    public final int hashCode() {
        // Booleans hash as 1231 or 1237 and a null message as 0; the default instance gives
        // (1231*31+200)*31+0 = 1189191.
        return (((this.isSuccess ? 1231 : 1237) * 31) + this.responseCode) * 31 + (this.message == null ? 0 : this.message.hashCode());
    }

    @Override
    public final String toString() {
        return "ReportAddResponse(isSuccess=" + this.isSuccess + ", responseCode=" + this.responseCode + ", message=" + this.message + ')';
    }

    /**
     * Argument order is message, code, success, the reverse of the field declaration order.
     */
    public ReportAddResponse(String message, int responseCode, boolean isSuccess) {
        this.isSuccess = isSuccess;
        this.responseCode = responseCode;
        this.message = message;
    }
}

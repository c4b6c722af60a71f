/*
 * Holds the network part of a request body as an immutable value. Three fields may be null, and
 * the OpenRTB connection type is a plain int. equals compares all four fields. hashCode and
 * toString treat the int specially: hashCode passes it through OrdinalHash, and toString prints it
 * as a name through ConnectionTypes.
 */
package app.ads;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.enums.OrdinalHash;
import app.openrtb.ConnectionTypes;

import static app.util.AndroidUtils.areEqual;

/**
 * A snapshot data class of the network fields of a request body.
 * @param cellularConnectionType The cellular connection type
 * @param connectionTypeFromActiveNetwork The connection type of the active network
 * @param detailedConnectionType The detailed connection type
 * @param openRTBConnectionType The OpenRTB connection type
 */
public final class ReachabilityBodyFields {

    /**
     * May be null, like the next two fields. Each one hashes to 0 when null.
     */
    public final Integer cellularConnectionType;

    public final Integer connectionTypeFromActiveNetwork;

    public final String detailedConnectionType;

    /**
     * Stored as an int code. toString prints it through ConnectionTypes.nameOf rather than as a
     * number.
     */
    public final int openRTBConnectionType;

    public ReachabilityBodyFields(Integer cellularConnectionType, Integer connectionTypeFromActiveNetwork, String detailedConnectionType, int openRTBConnectionType) {
        this.cellularConnectionType = cellularConnectionType;
        this.connectionTypeFromActiveNetwork = connectionTypeFromActiveNetwork;
        this.detailedConnectionType = detailedConnectionType;
        this.openRTBConnectionType = openRTBConnectionType;
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) return true;
        if (!(other instanceof ReachabilityBodyFields)) return false;

        ReachabilityBodyFields that = (ReachabilityBodyFields) other;
        if (!areEqual(cellularConnectionType, that.cellularConnectionType)) return false;
        if (!areEqual(connectionTypeFromActiveNetwork, that.connectionTypeFromActiveNetwork))
            return false;
        if (!areEqual(detailedConnectionType, that.detailedConnectionType)) return false;
        if (openRTBConnectionType != that.openRTBConnectionType) return false;

        return true;
    }

    public int hashCode() {
        // When all three nullable fields are null and the type is 0, every step adds 0, so the
        // hash is 0.
        int result = cellularConnectionType == null ? 0 : cellularConnectionType.hashCode();
        result = 31 * result + (connectionTypeFromActiveNetwork == null ? 0 : connectionTypeFromActiveNetwork.hashCode());
        result = 31 * result + (detailedConnectionType == null ? 0 : detailedConnectionType.hashCode());
        // A type of 0 adds nothing. Any other value goes through OrdinalHash.of, so the int is not
        // used as its own hash.
        result = 31 * result + (openRTBConnectionType == 0 ? 0 : OrdinalHash.of(openRTBConnectionType));
        return result;
    }

    @NonNull
    public String toString() {
        return "ReachabilityBodyFields(cellularConnectionType=" + cellularConnectionType + ", connectionTypeFromActiveNetwork=" + connectionTypeFromActiveNetwork + ", detailedConnectionType=" + detailedConnectionType + ", openRTBConnectionType=" + ConnectionTypes.nameOf(openRTBConnectionType) + ")";
    }
}

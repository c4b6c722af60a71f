/*
 * Value object naming a mediation platform and its library and adapter versions, with equality
 * over all three fields and a readable toString.
 */
package app.ads;

import app.hashing.HashUtils;
import app.util.AndroidUtils;

public final class MediationBodyFields {
    public final String adapterVersion;
    public final String libraryVersion;
    public final String mediationName;

    public MediationBodyFields(String mediationName, String libraryVersion, String adapterVersion) {
        super();
        // Only mediationName goes through the null check; both version strings are stored as
        // given.
        AndroidUtils.checkParameterNotNull(mediationName, "mediationName");
        this.mediationName = mediationName;
        this.libraryVersion = libraryVersion;
        this.adapterVersion = adapterVersion;
    }

    @Override 
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }

        if(!(other instanceof MediationBodyFields)) {
            return false;
        }

        // Fields are compared through AndroidUtils.areEqual in the order name, library version,
        // adapter version, stopping at the first difference.
        if(!AndroidUtils.areEqual(this.mediationName, ((MediationBodyFields)other).mediationName)) {
            return false;
        }

        if(!AndroidUtils.areEqual(this.libraryVersion, ((MediationBodyFields)other).libraryVersion)) {
            return false;
        }

        if(!AndroidUtils.areEqual(this.adapterVersion, ((MediationBodyFields)other).adapterVersion)) {
            return false;
        }

        return true;
    }

    @Override 
    public final int hashCode() {
        // The hash of mediationName is multiplied by 31, and that value goes with libraryVersion
        // into HashUtils.combine. The hash of adapterVersion is then added to the result.
        int hash = HashUtils.combine(this.libraryVersion, this.mediationName.hashCode() * 0x1F, 0x1F);
        return this.adapterVersion.hashCode() + hash;
    }

    @Override 
    public final String toString() {
        return "MediationBodyFields(mediationName=" + this.mediationName + ", libraryVersion=" + this.libraryVersion + ", adapterVersion=" + this.adapterVersion + ")";
    }
}

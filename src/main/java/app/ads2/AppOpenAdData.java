/*
 * Mutable holder for an app-open ad, the time it loaded and whether a load is in progress, with
 * value-style equals, hashCode and toString over all three fields. The int constructor ignores its
 * argument and keeps the field defaults: no ad, load time 0, not loading. The fields are public
 * and mutable, so an instance's hash changes as they are set, and it should not be used as a set
 * member or map key while it is being updated.
 */
package app.ads2;

import com.google.android.gms.ads.appopen.AppOpenAd;

import kotlin.jvm.internal.Intrinsics;

public final class AppOpenAdData {
    public AppOpenAd appOpenAd = null;
    public long loadTime = 0;
    public boolean isLoadingAd = false;

    public AppOpenAdData() {
        this(0);
    }

    public AppOpenAdData(int flags) {
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppOpenAdData)) {
            return false;
        }
        AppOpenAdData other = (AppOpenAdData) obj;
        if (Intrinsics.areEqual(this.appOpenAd, other.appOpenAd) && this.loadTime == other.loadTime && this.isLoadingAd == other.isLoadingAd) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        AppOpenAd ad = this.appOpenAd;
        int hashCode = (ad == null ? 0 : ad.hashCode()) * 31;
        // Folds the fields in the order ad, loadTime, isLoadingAd with multiplier 31, covering
        // exactly the fields equals compares.
        return Boolean.hashCode(this.isLoadingAd) + ((Long.hashCode(this.loadTime) + hashCode) * 31);
    }

    @Override
    public final String toString() {
        AppOpenAd ad = this.appOpenAd;
        long loadTime = this.loadTime;
        boolean isLoadingAd = this.isLoadingAd;
        StringBuilder sb = new StringBuilder();
        sb.append("AppOpenAdData(appOpenAd=");
        sb.append(ad);
        sb.append(", loadTime=");
        sb.append(loadTime);
        sb.append(", isLoadingAd=");
        sb.append(isLoadingAd);
        sb.append(")");
        return sb.toString();
    }
}

// Stand-in for the old AdMob SDK 6's AdRequest (com.google.ads); not the real library. It only holds
// the targeting set on it, which AdView.loadAd logs.
package com.google.ads;

import com.google.ads.mediation.admob.AdMobAdapterExtras;

public class AdRequest {

    public enum Gender { MALE, FEMALE }

    private Gender gender;
    private String birthday;
    private AdMobAdapterExtras networkExtras;

    public void setGender(Gender gender) {
        this.gender = gender;
    }

    /** The birthday as yyyyMMdd. */
    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setNetworkExtras(AdMobAdapterExtras networkExtras) {
        this.networkExtras = networkExtras;
    }

    @Override
    public String toString() {
        return "AdRequest gender=" + gender + " birthday=" + birthday + " extras=" + networkExtras;
    }
}

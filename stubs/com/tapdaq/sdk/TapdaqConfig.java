// Stand-in for Tapdaq's configuration (not served here): keeps the consent statuses set on it.
package com.tapdaq.sdk;

public class TapdaqConfig {
    public STATUS userSubjectToGdpr = STATUS.UNKNOWN;
    public STATUS consent = STATUS.UNKNOWN;
    public STATUS ageRestrictedUser = STATUS.UNKNOWN;

    public void setUserSubjectToGdprStatus(STATUS status) {
        userSubjectToGdpr = status;
    }

    public void setConsentStatus(STATUS status) {
        consent = status;
    }

    public void setAgeRestrictedUserStatus(STATUS status) {
        ageRestrictedUser = status;
    }
}

package com.rentavan.advancedcharting;

/**
 * AdvancedChartingKit is used internally to ensure multiple classes within the Advanced Charting
 * Kit validate the trial license key.
 */
public enum AdvancedChartingKit {
    /**
     * The single enum constant makes this a process-wide singleton, so one validation result is
     * shared by every class that checks the key.
     */
    LICENSE_MANAGER;

    private boolean validated;
    private String trialLicenseKey;

    public static void setTrialLicenseKey(String key) {
        // Clearing the flag first means the next validateTrialLicenseKey call re-checks the new
        // key instead of reusing an earlier success.
        LICENSE_MANAGER.validated = false;
        LICENSE_MANAGER.trialLicenseKey = key;
    }

    /**
     * Validates at most once per key. A failed check leaves validated false, so each later call
     * validates again and throws again.
     */
    public void validateTrialLicenseKey() {
        if (!this.validated) {
            final ValidationResult result = LicenseValidator.validate(this.trialLicenseKey);
            if (!result.isValid) {
                throw new InvalidTrialLicenseException(result.message);
            } else {
                this.validated = true;
            }
        }
    }
}
